// Stand-in for Minecraft's sound handler: plays nothing, keeps what it was asked to play.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoundHandler {
    private final List<ISound> playing = new ArrayList<>();
    private final List<ISound> played = new ArrayList<>();

    public void func_147682_a(ISound sound) {
        played.add(sound);
        if (!playing.contains(sound) && !(sound instanceof ITickableSound && ((ITickableSound) sound).func_147667_k()))
            playing.add(sound);
    }

    public boolean func_215294_c(ISound sound) {
        return playing.contains(sound);
    }

    // One client tick: tickable sounds tick; done ones, and non-repeating plain sounds after their one tick, stop.
    public void func_215289_a(boolean paused) {
        if (paused)
            return;
        for (ISound sound : new ArrayList<>(playing)) {
            if (sound instanceof ITickableSound) {
                ITickableSound tickable = (ITickableSound) sound;
                if (!tickable.func_147667_k())
                    tickable.func_73660_a();
                if (tickable.func_147667_k())
                    playing.remove(sound);
            } else if (!sound.func_147657_c()) {
                // Stopped after one tick; vanilla stops a sound when its audio finishes.
                playing.remove(sound);
            }
        }
    }

    // Every sound ever passed to play, in order, for a run to inspect.
    public List<ISound> getPlayedSounds() {
        return Collections.unmodifiableList(played);
    }
}
