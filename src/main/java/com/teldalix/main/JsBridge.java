/*
 * Lets script code call Java lambdas by integer id. Lambdas are stored with the registerN methods.
 * dispatchCall parses a message such as {"id":7,"fn":3,"data":[1,"a"]}, calls the lambda stored
 * under 3 with (1, "a") through reflection, and replies with callJs(7, result). Registration has
 * to happen before the matching dispatch, and the shared map is a plain static HashMap.
 */
package com.teldalix.main;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    @FunctionalInterface
    public interface Callback0 {
        void funcall();
    }

    @FunctionalInterface
    public interface Callback1<A1> {
        void funcall(A1 obj1);
    }

    @FunctionalInterface
    public interface Callback2<A1, A2> {
        void funcall(A1 obj1, A2 obj2);
    }

    @FunctionalInterface
    public interface Callback3<A1, A2, A3> {
        void funcall(A1 obj1, A2 obj2, A3 obj3);
    }

    @FunctionalInterface
    public interface Callback4<A1, A2, A3, A4> {
        void funcall(A1 obj1, A2 obj2, A3 obj3, A4 obj4);
    }

    @FunctionalInterface
    public interface Callback5<A1, A2, A3, A4, A5> {
        void funcall(A1 obj1, A2 obj2, A3 obj3, A4 obj4, A5 obj5);
    }


    /**
     * Unlike the CallbackN forms, the lambda's return value is what dispatchCall sends back to
     * script code.
     */
    public static <R> void registerReturning(int id, ReturnCallback<R> method) {
        registerMethod(id, method);
    }

    @FunctionalInterface
    public interface ReturnCallback<R> {
        R funcall();
    }

    /**
     * Keyed by function id; registering an id again replaces the earlier handle.
     */
    private static Map<Integer, MethodHandle> callbacks = new HashMap<>();

    private static class MethodHandle {
        Object target;
        Method method;

        MethodHandle(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    public static void register0(int id, Callback0 method) {
        registerMethod(id, method);
    }

    public static <A1> void register1(int id, Callback1<A1> method) {
        registerMethod(id, method);
    }

    public static <A1, A2> void register2(int id, Callback2<A1, A2> method) {
        registerMethod(id, method);
    }

    public static <A1, A2, A3> void register3(int id, Callback3<A1, A2, A3> method) {
        registerMethod(id, method);
    }

    public static <A1, A2, A3, A4> void register4(int id, Callback4<A1, A2, A3, A4> method) {
        registerMethod(id, method);
    }

    public static <A1, A2, A3, A4, A5> void register5(int id, Callback5<A1, A2, A3, A4, A5> method) {
        registerMethod(id, method);
    }

    /**
     * Finds the lambda's funcall through reflection and stores it with the lambda as target; if no
     * method of that name is found, nothing is registered and no error is raised.
     */
    private static void registerMethod(int id, Object method) {
        for (Method m : method.getClass().getMethods()) {
            if (m.getName().equals("funcall")) {
                // The lambda's generated class may not be public, so invoking its method needs
                // access turned on.
                m.setAccessible(true);
                JsBridge.callbacks.put(id, new MethodHandle(method, m));
                return;
            }
        }
    }

    /**
     * Each JSON element becomes one argument as returned by JSONArray.get (Integer, String,
     * JSONObject, and so on). The element count must match the lambda's parameter count, or invoke
     * throws IllegalArgumentException. An unknown id returns null, and script code still gets a
     * reply.
     */
    private static Object invokeMethod(int id, JSONArray jsonArr) throws IllegalAccessException, InvocationTargetException, JSONException {
        if (!callbacks.containsKey(id))
            return null;
        Object[] arr = new Object[jsonArr.length()];

        for (int i = 0; i < jsonArr.length(); ++i) {
            arr[i] = jsonArr.get(i);
        }

        MethodHandle mh = callbacks.get(id);
        return mh.method.invoke(mh.target, arr);
    }

    public static void dispatchCall(String jsonSrc) {
        try {
            JSONObject json = new JSONObject(jsonSrc);
            // "id" is only echoed back with the reply, while "fn" chooses the lambda.
            int id = json.getInt("id");
            int fn = json.getInt("fn");
            JSONArray dt = json.getJSONArray("data");
            Object ret = invokeMethod(fn, dt);
            callJs(id, ret);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"data":[args...],"id":id} and passes it as a single string argument to
     * javaCallFun.call.
     */
    public static void callJs(int id, Object... args){
        try {
            JSONArray data = new JSONArray();
            for(int i = 0; i < args.length; i++){
                data.put(i, args[i]);
            }
            JSONObject obj = new JSONObject();
            obj.put("data", data);
            obj.put("id", id);
            JsEvaluator.evalJsFunction("javaCallFun.call", obj.toString());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
