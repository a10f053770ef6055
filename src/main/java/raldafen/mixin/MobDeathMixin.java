package raldafen.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import raldafen.system.UndertalePlayerData;
import raldafen.system.UndertaleSystemManager;

/**
 * Runs at the end of every damage call on living entities, after the damage is applied.
 */
@Mixin(class_1309.class)
public class MobDeathMixin {
    @Inject(method = "damage", at = @At("RETURN"))
    private void onMobKilled(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // A kill is a call that applied damage and left the mob at 0 health, so cancelled or
        // reduced damage and hits on a mob already dead do not count.
        class_1309 entity = (class_1309) (Object) this;
        
        // Check if this damage killed the mob
        if (cir.getReturnValueZ() && entity.method_6032() <= 0 && entity instanceof class_1308) {
            // Only a server player as the attacking entity counts; indirect or non-player kills
            // are ignored.
            if (source.method_5529() instanceof class_3222 player) {
                UndertalePlayerData playerData = new UndertalePlayerData(player);
                
                // The kill hook fires only for players who activated the system.
                if (playerData.isSystemActive()) {
                    UndertaleSystemManager.onPlayerKillMob(player, playerData);
                }
            }
        }
    }
}
