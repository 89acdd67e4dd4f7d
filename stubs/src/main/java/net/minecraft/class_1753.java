// Stand-in for Minecraft 1.20.1's BowItem (intermediary class_1753): only what Power's target test needs.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1793 settings) {
        super(settings);
    }
}
