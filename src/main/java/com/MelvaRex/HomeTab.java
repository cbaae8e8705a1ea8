/*
 * Lists the home tabs with their index positions. findByPosition maps an index back to its tab and
 * returns HOME for any unmatched value, such as -1 or 6.
 */
package com.MelvaRex;

public enum HomeTab {
    HOME(0),
    RECIPES(1),
    VIDEOS(2),
    COLLECTIONS(3),
    TFP_FEED(4),
    ARTICLES(5);


    private int position;

    public int getPosition(){
        return this.position;
    }

    HomeTab(int position){
        this.position = position;
    }


    public static HomeTab findByPosition(int position){
        for(HomeTab tab : values()){
            if(tab.position == position){
                return tab;
            }
        }
        return HOME;
    }



}
