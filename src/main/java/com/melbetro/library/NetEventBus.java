/*
 * A reflection-based event bus that delivers network-type changes to subscriber objects. register
 * scans an object's public methods for the NetWork annotation and checks that each is void with
 * exactly one parameter. It stores them as NetBean entries keyed by that object. post walks every
 * stored object and invokes each method whose declared filter matches the posted NetType. One
 * shared instance is used, so NetManager and callers see the same subscriber map. unRegister drops
 * an object's entries so later posts skip it.
 */
package com.melbetro.library;

import com.melbetro.library.annotation.NetWork;
import com.melbetro.library.bean.NetBean;
import com.melbetro.library.enums.NetType;
import com.melbetro.library.util.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetEventBus {

    /**
     * Volatile so the double-checked creation in getDefault publishes a fully built instance to
     * other threads.
     */
    private static volatile NetEventBus netEventBus;

    /**
     * Keyed by the subscriber object itself, so lookups rely on that object's equals and hashCode.
     * Concurrent, as post runs on the connectivity thread while screens register on the main
     * thread, and a subscriber may unRegister from its own callback.
     */
    Map<Object, List<NetBean>> netWorkMap = null;

    private NetEventBus(){
        Logs.d("NetManager","NetEventBus"+this.toString());
        netWorkMap = new ConcurrentHashMap<>();
    }
    public static NetEventBus getDefault(){
        if(netEventBus==null){
            synchronized (NetEventBus.class){
                if(netEventBus==null){
                    netEventBus = new NetEventBus();
                }
            }
        }
        return netEventBus;
    }

    /**
     * A second register of the same object returns early, so its methods are not scanned twice.
     */
    public void register(Object object){
        List<NetBean> netBeans = netWorkMap.get(object);
        //防止多次注册
        if(netBeans!=null) {
            return;
        }else{
            findAnnotationMethod(object);
        }
    }
    /**
     * Throws on the first annotated method that is not void or does not take exactly one
     * parameter. Methods found earlier may already be stored by then, because the list is put into
     * the map as soon as it has an entry.
     */
    private void findAnnotationMethod(Object object){
        List<NetBean> netBeanList=new CopyOnWriteArrayList<>();
        //找到类中所有的 Method
        Method[] methods = object.getClass().getMethods();
        for (Method method: methods) {
            NetWork netWork=method.getAnnotation(NetWork.class);//找到含有注解的method
            if(netWork==null){
                continue;
            }

            Type returnType=method.getGenericReturnType();
            //判断方法返回值 void
            if(!"void".equalsIgnoreCase(returnType.toString())){
                throw new RuntimeException("不能有返回参数");
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            //判断方法参数的个数
            if(parameterTypes.length!=1){
                throw new RuntimeException("ParameterAnnotations 参数列表不对");
            }
            NetBean netBean = new NetBean(parameterTypes[0],netWork.netType(),method);
            netBeanList.add(netBean);
            // The put runs after each add with the same list, so the map holds one list per
            // object. An object with no annotated method is never stored, so each register on it
            // scans again.
            netWorkMap.put(object,netBeanList);
        }
    }
    public void post(NetType netType){

        if(netWorkMap.size()==0){
            return;
        }
        // Subscribers are visited in map order, so the call order across objects is not fixed.
        for (Object object:netWorkMap.keySet()) {
            // Can be null when unRegister removes the object between the key walk and this get.
            List<NetBean> netBeanList = netWorkMap.get(object);

            if(netBeanList!=null){
                dispatcherListener(object,netBeanList,netType);
            }
        }

    }


    private void dispatcherListener(Object object,List<NetBean> beanList,NetType netType){
        Logs.d("NetManager","dispatcherListener");
        for (NetBean netBean : beanList) {

            //方法参数的类型是否可接收 NetType
            if(netBean.getType().isAssignableFrom(netType.getClass())){
                //判断 方法的 类型和发帖的类型

                switch (netBean.getNetType()) {
                    // AUTO methods receive every posted type. Each other filter fires only on an
                    // equal type, so a WIFI method sees a WIFI post but not NONE.
                    case AUTO://自动切换
                        invoke(netBean, object, netType);
                        break;
                    case CMNET:
                        if (netType.equals(NetType.CMNET)) {
                            invoke(netBean, object, netType);
                        }
                        break;
                    case CMWAP:
                        if (netType.equals(NetType.CMWAP)) {
                            invoke(netBean, object, netType);
                        }
                        break;
                    case WIFI:
                        if (netType.equals(NetType.WIFI)) {
                            invoke(netBean, object, netType);
                        }
                        break;
                    case NONE:
                        if (netType.equals(NetType.NONE)) {
                            invoke(netBean, object, netType);
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * The posted NetType is the single argument. An exception thrown by the subscriber is only
     * printed, so the remaining subscribers still get the event.
     */
    private void invoke(NetBean netBean,Object object,NetType netType) {

        Logs.d("NetManager","invoke");

        Method method = netBean.getMethod();

        try {
            method.invoke(object,netType);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes all of the object's methods at once; an object that was never stored is ignored.
     */
    public void unRegister(Object object){
        netWorkMap.remove(object);
    }
}
