// Stand-in for Branch (not the real library): an error from the link service (the stand-in reports one when offline).
package io.branch.referral;

public class BranchError {
}
