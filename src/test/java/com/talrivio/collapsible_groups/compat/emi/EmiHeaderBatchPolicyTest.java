package com.talrivio.collapsible_groups.compat.emi;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.IForgeBakedModel;

import org.junit.jupiter.api.Test;

class EmiHeaderBatchPolicyTest {
    interface OtherDefault extends BakedModel {
        @Override
        default BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
            return this;
        }
    }

    static class NonStatic {
        public NonStatic of(final ItemStack stack) {
            return this;
        }
    }

    static class OtherReturn {
        public static Object of(final ItemStack stack) {
            return OtherReturn.class;
        }
    }

    static class Throwing {
        public static Throwing of(final ItemStack stack) {
            throw new IllegalStateException("no handler");
        }
    }

    @Test
    void aDefaultTransformFromAnUnlistedInterfaceIsNotNative() {
        assertFalse(EmiHeaderBatchPolicy.nativeTransform(OtherDefault.class,
                Set.of(IForgeBakedModel.class.getName()), ItemDisplayContext.class, PoseStack.class));
    }

    @Test
    void decorationsAreNeverEmptyWithoutAWorkingStaticFactoryOfTheApi() {
        final ItemStack stack = new ItemStack(new Item("a"));
        for (final Class<?> api : List.of(NonStatic.class, OtherReturn.class, Throwing.class)) {
            assertFalse(EmiHeaderBatchPolicy.Decorations.inspect(api, ItemStack.class).empty(stack, ItemStack.EMPTY),
                    api.getName());
        }
    }
}
