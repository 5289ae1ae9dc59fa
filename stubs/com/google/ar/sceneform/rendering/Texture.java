// Stand-in for Sceneform's Texture (a renderer): an image for a material, ready at once; not loaded.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

/**
 * The builders here ignore the resource and sampler they are given, while Sceneform's builder
 * loads that image with that sampling.
 */
public class Texture {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSource(Context context, int resourceId) {
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            return this;
        }

        public CompletableFuture<Texture> build() {
            return CompletableFuture.completedFuture(new Texture());
        }
    }

    public static class Sampler {
        public enum WrapMode { REPEAT }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setWrapMode(WrapMode wrapMode) {
                return this;
            }

            public Sampler build() {
                return new Sampler();
            }
        }
    }
}
