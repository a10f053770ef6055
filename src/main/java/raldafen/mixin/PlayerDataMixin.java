/*
 * Adds a compound field to every class_1657 instance, appends it under the key raldafen_data after
 * the rest of the custom data is written, reads it back from that key on load, and exposes it
 * through PlayerDataMixinAccessor.
 */
package raldafen.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import raldafen.system.PlayerDataMixinAccessor;

@Mixin(class_1657.class)
public class PlayerDataMixin implements PlayerDataMixinAccessor {
    @Unique
    private class_2487 raldafen$playerData = new class_2487();

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void writeUndertaleData(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10566("raldafen_data", raldafen$playerData.method_10553());
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void readUndertaleData(class_2487 nbt, CallbackInfo ci) {
        // When the key is absent the field keeps its current value, which is an empty compound
        // unless something has set it.
        if (nbt.method_10545("raldafen_data")) {
            raldafen$playerData = nbt.method_10562("raldafen_data").orElse(new class_2487());
        }
    }

    @Unique
    public class_2487 raldafen$getPlayerData() {
        return raldafen$playerData;
    }

    @Unique
    public void raldafen$setPlayerData(class_2487 data) {
        this.raldafen$playerData = data;
    }
}
