package kd.imc.bdm.common.helper;

import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;

/**
 * 线程池
 */
public class ThreadPoolsHelper {

    /**
     * 乐企日志记录线程池
     */
    public static final ThreadPool addLqptLogThreadPool = ThreadPools.newFixedThreadPool("imc-bdm-lqptlog", 2);
}
