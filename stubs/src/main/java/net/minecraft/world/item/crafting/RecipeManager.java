// Stand-in for Minecraft 1.20.1 (the host): the recipes read from a data folder, and the one a grid crafts.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final List<CustomRecipe> recipes = new ArrayList<>();

    /**
     * Reads every data/NAMESPACE/recipes/NAME.json under the root with the serializer its type names,
     * then sends it through the network as to a client and keeps what the client reads.
     */
    @SuppressWarnings("unchecked")
    public void load(Path root) throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(data)) {
            files = walk.filter(file -> file.getFileName().toString().endsWith(".json")).toList();
        }
        for (Path file : files) {
            Path relative = data.relativize(file);
            // Skips files in folders under recipes, where the host reads them with the folder in
            // the id, as in ns:sub/name.
            if (relative.getNameCount() != 3 || !relative.getName(1).toString().equals("recipes")) {
                continue;
            }
            String name = relative.getName(2).toString();
            ResourceLocation id = new ResourceLocation(relative.getName(0).toString(), name.substring(0, name.length() - 5));
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            ResourceLocation type = new ResourceLocation(GsonHelper.m_13906_(json, "type"));
            RecipeSerializer<CustomRecipe> serializer = (RecipeSerializer<CustomRecipe>) ForgeRegistries.RECIPE_SERIALIZERS.get(type);
            if (serializer == null) {
                // Ends the whole load, unlike the host, which logs a recipe of unknown type and
                // goes on with the rest.
                throw new IOException("Unknown recipe type " + type + " in " + id);
            }
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            serializer.m_6178_(buffer, serializer.m_6729_(id, json));
            recipes.add(serializer.m_8005_(id, buffer));
        }
    }

    public Optional<CustomRecipe> getRecipeFor(CraftingContainer grid, Level level) {
        return recipes.stream().filter(recipe -> recipe.matches(grid, level)).findFirst();
    }
}
