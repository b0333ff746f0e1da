/*
 * Holds one drawer row: its label and its icon's drawable name.
 */
package com.solvolin.malta.co.Classes.UI;

public class DrawerItem {
    public String ImagePath;
    public String Name;

    public DrawerItem(String imagePath, String name) {
        ImagePath = imagePath;
        Name = name;
    }
}
