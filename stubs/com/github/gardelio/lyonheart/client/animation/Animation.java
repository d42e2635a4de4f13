// Replacement for the lyonheart library's key-frame model animation, written from its callers.
package com.github.gardelio.lyonheart.client.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.renderer.model.ModelRenderer;

// Key frames per model part: rotations (degrees) and positions (model units) are interpolated
// between frames with the easing of the segment's first frame; visibility steps. A rotation is
// added to the part's current angles unless the frame overrides them. reset restores the parts.
public class Animation<M> {
    private final float loop;
    private final List<Track<M>> tracks;
    private final Map<ModelRenderer, float[]> savedParts = new IdentityHashMap<>();

    private Animation(float loop, List<Track<M>> tracks) {
        this.loop = loop;
        this.tracks = Collections.unmodifiableList(new ArrayList<>(tracks));
    }

    public void applyAnimation(M model, float time) {
        if (loop > 0F) {
            time %= loop;
            if (time < 0F) time += loop;
        }
        for (Track<M> track : tracks) {
            ModelRenderer part = track.part.apply(model);
            if (part == null) continue;
            savedParts.computeIfAbsent(part, p -> new float[] {p.field_78795_f, p.field_78796_g, p.field_78808_h, p.field_78800_c, p.field_78797_d, p.field_78798_e, p.field_78806_j ? 1F : 0F});
            track.apply(part, time);
        }
    }

    public void reset(M model) {
        for (Track<M> track : tracks) {
            ModelRenderer part = track.part.apply(model);
            float[] saved = part == null ? null : savedParts.remove(part);
            if (saved == null) continue;
            part.field_78795_f = saved[0];
            part.field_78796_g = saved[1];
            part.field_78808_h = saved[2];
            part.field_78800_c = saved[3];
            part.field_78797_d = saved[4];
            part.field_78798_e = saved[5];
            part.field_78806_j = saved[6] != 0F;
        }
    }

    private enum Easing {
        LINEAR, SINE, QUADRATIC;

        float apply(float x) {
            switch (this) {
                case SINE: return (float) (1D - Math.cos(Math.PI * x)) / 2F;
                case QUADRATIC: return x < 0.5F ? 2F * x * x : 1F - (-2F * x + 2F) * (-2F * x + 2F) / 2F;
                default: return x;
            }
        }
    }

    private static final class Frame {
        final float time;
        float[] rot;
        float[] pos;
        Boolean visible;
        Easing easing = Easing.LINEAR;
        boolean overrideRotation = false;

        Frame(float time) {
            this.time = time;
        }
    }

    private static final class Track<M> {
        final Function<M, ModelRenderer> part;
        final List<Frame> frames;

        Track(Function<M, ModelRenderer> part, List<Frame> frames) {
            this.part = part;
            this.frames = frames;
        }

        void apply(ModelRenderer renderer, float time) {
            float[] rot = interpolate(time, true);
            if (rot != null) {
                float x = (float) Math.toRadians(rot[0]), y = (float) Math.toRadians(rot[1]), z = (float) Math.toRadians(rot[2]);
                if (rot[3] != 0F) {
                    renderer.field_78795_f = x;
                    renderer.field_78796_g = y;
                    renderer.field_78808_h = z;
                } else {
                    renderer.field_78795_f += x;
                    renderer.field_78796_g += y;
                    renderer.field_78808_h += z;
                }
            }
            float[] pos = interpolate(time, false);
            if (pos != null) {
                renderer.field_78800_c += pos[0];
                renderer.field_78797_d += pos[1];
                renderer.field_78798_e += pos[2];
            }
            Boolean visible = null;
            for (Frame frame : frames) {
                if (frame.time <= time && frame.visible != null) visible = frame.visible;
            }
            if (visible == null) {
                for (Frame frame : frames) {
                    if (frame.visible != null) {
                        visible = frame.visible;
                        break;
                    }
                }
            }
            if (visible != null) renderer.field_78806_j = visible;
        }

        // Rotation: {x, y, z, override}; position: {x, y, z}. Null when no frame sets it.
        private float[] interpolate(float time, boolean rotation) {
            Frame before = null, after = null;
            for (Frame frame : frames) {
                float[] value = rotation ? frame.rot : frame.pos;
                if (value == null) continue;
                if (frame.time <= time) before = frame;
                else if (after == null) after = frame;
            }
            if (before == null && after == null) return null;
            if (before == null) before = after;
            float[] from = rotation ? before.rot : before.pos;
            float[] result = new float[] {from[0], from[1], from[2], before.overrideRotation ? 1F : 0F};
            if (after != null && after != before && after.time > before.time) {
                float[] to = rotation ? after.rot : after.pos;
                float progress = before.easing.apply((time - before.time) / (after.time - before.time));
                for (int i = 0; i < 3; i++) result[i] = from[i] + (to[i] - from[i]) * progress;
            }
            return result;
        }
    }

    public static class Builder {
        private float loop = 0F;

        public Builder loop(float length) {
            this.loop = length;
            return this;
        }

        public <M> KeyFrames<M> addKeyFrames(Function<M, ModelRenderer> part) {
            return new TypedBuilder<M>(loop).addKeyFrames(part);
        }
    }

    public static class TypedBuilder<M> {
        private final float loop;
        private final List<Track<M>> tracks = new ArrayList<>();

        private TypedBuilder(float loop) {
            this.loop = loop;
        }

        public KeyFrames<M> addKeyFrames(Function<M, ModelRenderer> part) {
            return new KeyFrames<>(this, part);
        }

        // The model only checks that every part getter finds its part; animations are applied to
        // whatever model applyAnimation is given.
        public Animation<M> build(M model) {
            for (Track<M> track : tracks) {
                if (track.part.apply(model) == null) throw new IllegalArgumentException("Animated part missing on " + model);
            }
            return new Animation<>(loop, tracks);
        }
    }

    public static class KeyFrames<M> {
        private final TypedBuilder<M> builder;
        private final Function<M, ModelRenderer> part;
        private final List<Frame> frames = new ArrayList<>();

        private KeyFrames(TypedBuilder<M> builder, Function<M, ModelRenderer> part) {
            this.builder = builder;
            this.part = part;
        }

        private Frame current() {
            if (frames.isEmpty()) throw new IllegalStateException("next(time) must come first");
            return frames.get(frames.size() - 1);
        }

        public KeyFrames<M> next(float time) {
            frames.add(new Frame(time));
            return this;
        }

        public KeyFrames<M> rot(float x, float y, float z) {
            current().rot = new float[] {x, y, z};
            return this;
        }

        public KeyFrames<M> pos(float x, float y, float z) {
            current().pos = new float[] {x, y, z};
            return this;
        }

        public KeyFrames<M> visible(boolean visible) {
            current().visible = visible;
            return this;
        }

        public KeyFrames<M> sine() {
            current().easing = Easing.SINE;
            return this;
        }

        public KeyFrames<M> quadratic() {
            current().easing = Easing.QUADRATIC;
            return this;
        }

        public KeyFrames<M> overrideRotation() {
            current().overrideRotation = true;
            return this;
        }

        public TypedBuilder<M> end() {
            List<Frame> sorted = new ArrayList<>(frames);
            sorted.sort((a, b) -> Float.compare(a.time, b.time));
            builder.tracks.add(new Track<>(part, sorted));
            return builder;
        }
    }
}
