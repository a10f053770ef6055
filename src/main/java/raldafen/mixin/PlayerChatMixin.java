/*
 * Intercepts the start of handleDecoratedMessage on class_3244 and hands slash-prefixed text to
 * UndertaleCommands.handleCommand for the shadowed player field_14140, but only when that player's
 * system is active. The original method is cancelled only when handleCommand returns true, so
 * unknown commands and inactive players fall through to normal handling.
 */
package raldafen.mixin;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import raldafen.system.UndertaleCommands;
import raldafen.system.UndertalePlayerData;

@Mixin(class_3244.class)
public class PlayerChatMixin {
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "handleDecoratedMessage", at = @At("HEAD"), cancellable = true)
    private void onChatMessage(class_7471 message, CallbackInfo ci) {
        String messageText = message.method_46291().getString();
        
        // Only text starting with a slash is considered; plain chat returns without building
        // player data.
        if (messageText.startsWith("/")) {
            UndertalePlayerData playerData = new UndertalePlayerData(field_14140);
            
            if (!playerData.isSystemActive()) {
                return; // Let normal commands continue if system is not active
            }
            
            boolean handled = UndertaleCommands.handleCommand(field_14140, messageText);
            
            if (handled) {
                ci.cancel(); // Cancel the normal command processing
            }
        }
    }
}
