/*
 * Callback through which the grid reports the tapped photo's adapter position.
 */
package com.mivorio.dev623845.app683582;

/**
 * Told which photo of the grid was tapped.
 */
public interface ItemClickListener {
    void openPhoto(int position);
}
