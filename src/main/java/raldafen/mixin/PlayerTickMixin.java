package raldafen.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import raldafen.system.UndertalePlayerData;
import raldafen.system.UndertaleSystemManager;

/**
 * Runs the system's tick at the end of every server player tick.
 */
@Mixin(class_3222.class)
public class PlayerTickMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void onPlayerTick(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        UndertalePlayerData playerData = new UndertalePlayerData(player);

        // The tick runs only for players who activated the system.
        if (playerData.isSystemActive()) {
            UndertaleSystemManager.tickPlayer(player, playerData);
        }
    }
}
