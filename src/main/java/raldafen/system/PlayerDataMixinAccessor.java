/*
 * Gives other code get and set access to the compound that PlayerDataMixin adds to players.
 */
package raldafen.system;

import net.minecraft.class_2487;

public interface PlayerDataMixinAccessor {
    class_2487 raldafen$getPlayerData();
    void raldafen$setPlayerData(class_2487 data);
}
