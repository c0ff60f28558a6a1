/*
 * Gives out one lazily created single-thread executor that every caller shares, so submitted tasks
 * run one at a time in the order they were submitted.
 */
package app.image.preview;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 延迟创建的单线程执行器，用于后台加载图片。
 */
public class BackgroundExecutor {
	public static ExecutorService executor;
    public static Executor getExecutor(){
        if (executor == null){
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
