package com.MelvaRex.models;

/**
 * One daily reference value: a nutrient, its amount as text and the amount's unit.
 */
public class NutritionStandard {

    private String nutritionName;
    private String unit;
    private String value;

    public String getNutritionName() {
        return nutritionName;
    }

    public void setNutritionName(String nutritionName) {
        this.nutritionName = nutritionName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
