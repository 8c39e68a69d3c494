package com.melbetro.library.netty;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each pool is created on first use and dropped by close, so a later exec call builds a fresh one.
 */
public class ExecutorFactory {

    //netty线程
    private ExecutorService nettyExecutorFactory;
    //上传线程
    private static ExecutorService sendMessagePool;
    // 工作线程
    private ExecutorService workPool;



    /**
     * A single thread, so connect loops run strictly one after another.
     */
    public void execNetty(Runnable command) {
        if(nettyExecutorFactory==null ){
            createNettyExecutor();
        }
        nettyExecutorFactory.execute(command);
    }
    public void execWork(Runnable command) {
        if(workPool==null ){
            createWorkPool();
        }
        workPool.execute(command);
    }


    public void execSendMessage(Runnable command){
        if( sendMessagePool==null ){
            createThreadPoolExecutor();
        }
        sendMessagePool.execute(command);
    }

    private void createThreadPoolExecutor(){
        // Up to four sends run at once, so the order of messages sent from separate calls is not
        // guaranteed.
        sendMessagePool = Executors.newFixedThreadPool(4);
    }
    private void createNettyExecutor(){
        nettyExecutorFactory = Executors.newSingleThreadExecutor();
    }
    private void createWorkPool(){
        workPool = Executors.newSingleThreadExecutor();
    }


    /**
     * 销毁
     */
    public void close() {
        destroyNetty();
        destroyMessage();
        destroyWorkPool();
    }

    public void destroyWorkPool(){
        try {
            if(workPool!=null ) {
                workPool.shutdownNow();
            }
        } catch (Exception e) {
        }finally {
            workPool =  null;
        }
    }

    private void destroyMessage(){
        try {
            if(sendMessagePool!=null ) {
                sendMessagePool.shutdownNow();
            }
        } catch (Exception e) {
        }finally {
            sendMessagePool =  null;
        }
    }
    private void destroyNetty(){
        try {
            if(nettyExecutorFactory!=null ) {
                nettyExecutorFactory.shutdownNow();
            }
        } catch (Exception e) {
        }finally {
            nettyExecutorFactory =  null;
        }
    }
}
