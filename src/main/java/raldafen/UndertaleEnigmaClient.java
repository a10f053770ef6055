/*
 * Client-only initializer whose onInitializeClient is empty, so it adds no client behaviour.
 */
package raldafen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class UndertaleEnigmaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
