/*
 * Adds a cancellable hook at the start of sendFeedback on class_2168 that casts the target to its
 * source and tests whether method_9228() is a class_3222; nothing calls ci.cancel(), so feedback
 * is sent as before.
 */
package raldafen.mixin;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2168.class)
public class UndertaleCommandMixin {
    @Inject(method = "sendFeedback", at = @At("HEAD"), cancellable = true)
    private void interceptCommands(CallbackInfo ci) {
        class_2168 source = (class_2168) (Object) this;
        
        // Player sources are detected but not handled yet
        if (source.method_9228() instanceof class_3222 player) {
        }
    }
}
