// Stand-in for Forge's DistExecutor: runs code only when the physical side (FMLEnvironment.dist) matches.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class DistExecutor {

    public interface SafeCallable<T> extends Callable<T>, Serializable {
    }

    public interface SafeSupplier<T> extends Supplier<T>, Serializable {
    }

    private DistExecutor() {
    }

    /**
     * Outside production, Forge's safe methods also check that the lambda is a serializable method
     * reference; this stub skips that check.
     */
    public static <T> T safeCallWhenOn(Dist dist, Supplier<SafeCallable<T>> toRun) {
        if (dist != FMLEnvironment.dist)
            return null;
        try {
            return toRun.get().call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == FMLEnvironment.dist)
            toRun.get().run();
    }

    public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget) {
        return FMLEnvironment.dist == Dist.CLIENT ? clientTarget.get().get() : serverTarget.get().get();
    }
}
