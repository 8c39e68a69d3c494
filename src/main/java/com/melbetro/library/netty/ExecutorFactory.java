/*
 * Lazily created executors for NettyClient's three kinds of work: connect attempts, outgoing
 * messages and general work. Each exec method builds its pool on first use. close shuts all three
 * down and nulls them, so a later exec call creates a fresh pool.
 */
package com.melbetro.library.netty;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorFactory {

    //netty线程
    private ExecutorService nettyExecutor;
    //上传线程
    private static ExecutorService sendMessagePool;
    // 工作线程
    private ExecutorService workPool;



    public void execNetty(Runnable command) {
        if(nettyExecutor==null ){
            createNettyExecutor();
        }
        nettyExecutor.execute(command);
    }
    public void execWork(Runnable command) {
        if(workPool==null ){
            createWorkPool();
        }
        workPool.execute(command);
    }


    public void execSendMessage(Runnable command){
        if( sendMessagePool==null ){
            createSendMessagePool();
        }
        sendMessagePool.execute(command);
    }

    private void createSendMessagePool(){
        // Four threads, so queued sends may go out in a different order than they were submitted.
        sendMessagePool = Executors.newFixedThreadPool(4);
    }
    private void createNettyExecutor(){
        // One thread, so connect loops run strictly one after another.
        nettyExecutor = Executors.newSingleThreadExecutor();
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

    /**
     * shutdownNow interrupts running tasks and drops queued ones; the field is nulled even if
     * shutdown throws.
     */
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
            if(nettyExecutor!=null ) {
                nettyExecutor.shutdownNow();
            }
        } catch (Exception e) {
        }finally {
            nettyExecutor =  null;
        }
    }
}
