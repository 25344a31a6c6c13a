/*
 * Holds what fetching the speaker model needs: one HTTP client shared by every instance, an
 * expected SHA-256 hex digest, a download coroutine and the model file's path under the given
 * directory.
 */
package app.speaker;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class SpeakerModel {
    public static final FileHasher Companion = FileHasher.INSTANCE;

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .build();
    public final String expectedSha256 = "aa3cfc16963a10586a9393f5035d6d6b57e98d358b347f80c2a30bf4f00ceba2";
    /**
     * Built with no completion; each invoke makes a new copy to run.
     */
    public final kotlin.jvm.functions.Function2 downloader = new ModelDownloadCoroutine(2, null);
    public final File modelDir;
    public final File modelFile;

    public SpeakerModel(File modelDir) {
        this.modelDir = modelDir;
        this.modelFile = new File(modelDir, "campplus-sv-zh-en-16k-common-advanced.onnx");
    }
}
