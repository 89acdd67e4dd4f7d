/*
 * Fishing-rod item subclass whose two overridden hooks give the same answer for every rod, true
 * and 18. Its tooltip hook adds one shared line after the parent's lines, then at most one more
 * line picked by which registered rod the stack matches.
 */
package com.valratro.realfish;

import java.util.List;

import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class RealFishingRodItem extends class_1787 {
    public RealFishingRodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        // Returns true whatever the stack holds, so every rod of this class gets the same answer.
        return true;
    }

    @Override
    public int method_7837() {
        // A fixed 18 for every rod of this class, regardless of which registered rod it is.
        return 18;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);
        tooltip.add(class_2561.method_43470("力量附魔会增强削减鱼体力的效果。"));
        // The branches are exclusive, so at most one rod-specific line follows the shared line; a
        // stack matching none of the four rods shows only the shared line.
        if (stack.method_31574(ModItems.IRON_ROD)) {
            tooltip.add(class_2561.method_43470("极易生锈，不适合在海水中使用。"));
        } else if (stack.method_31574(ModItems.GOLD_ROD)) {
            tooltip.add(class_2561.method_43470("轻软的材质导致这把鱼竿不适合用于与巨物搏斗，然而面对小鱼却能游刃有余。"));
        } else if (stack.method_31574(ModItems.DIAMOND_ROD)) {
            tooltip.add(class_2561.method_43470("更加有力的鱼竿。"));
        } else if (stack.method_31574(ModItems.NETHERITE_ROD)) {
            tooltip.add(class_2561.method_43470("我靠 鱼哥 他是那种鱼竿！"));
        }
    }
}
