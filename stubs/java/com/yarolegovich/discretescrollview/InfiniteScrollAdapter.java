// Stand-in for the DiscreteScrollView library's looping adapter wrapper
// (com.yarolegovich.discretescrollview). The app only declares fields of this type and never
// creates one, so the class has no members.
package com.yarolegovich.discretescrollview;

public class InfiniteScrollAdapter {
}
