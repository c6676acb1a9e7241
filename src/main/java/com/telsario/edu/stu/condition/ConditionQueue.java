package com.telsario.edu.stu.condition;

import java.util.ArrayList;

/**
 * Conditions processing class
 * 处理条件的队列
 */
public class ConditionQueue {

    private static ConditionQueue instance = null; // 单实例模式 / singleton access

    private Object lock = new Object();            // 锁对象/ an object to lock on

    private ArrayList conditions = new ArrayList();  // 条件表/ queue of limiting conditions

    /**
     * Return a single instance to process conditions.
     * @return ConditionQueue, handle for protected object.
     */
    public static final synchronized ConditionQueue getInstance() {
         if (null == instance) {
             instance = new ConditionQueue();
         }

         return instance;
    }

    /**
     * 检查任务是否包含某个条件
     *  Check if job requires a certain condition.
     * @param newCondition Condition, the condition to look for
     * @return Boolean  true, if a condition with the same key is already queued
     */
    private Boolean containsCondition(Condition newCondition) {
        // 检查条件是否在当前的条件表
        // iterate in the current list of conditions for job
        for (Condition condition : (ArrayList<Condition>)conditions) {
            if (condition.matches(newCondition)) {
                return true; // found this one
            }
        }

        return false; // not a known condition
    }

    /**
     * 向处理器添加新条件。
     *  添加时如果条件不存在或者条件为空
     * Add a condition to an existing processor.
     *  Add if condition isn't known, verify if condition isn't null.
     * @param condition Condition, a new condition to be added.
     */
    public void addCondition(Condition condition) {
        // A key already queued is ignored, so only the first condition with a given key is kept
        // until runAll drains it. The duplicate check runs inside the lock.
        if (null != condition) {
        	// 锁条件添加代码
        	// locked code for adding
            synchronized (lock) {
                 if (!this.containsCondition(condition)) {
                     this.conditions.add(condition);
                 }
               }
        }
    } // end public void addCondition

    /**
     * 在队列中运行所有的条件
     * Run all queued conditions sequentially.
     * Once a condition was ran, remove it from the processing queue/list.
     */
    public void runAll() {
        // Holding the lock for the whole drain means additions wait until the queue is empty. Each
        // condition is removed before evaluate, so one that throws does not stay at the head.
        synchronized (lock) {
            // 按顺序运行条件
            // run in sequence from the start
            while (0 < conditions.size()) {
                Condition currentCondition = (Condition)this.conditions.remove(0);
                currentCondition.evaluate();
            }
        } // end synchronized
    } // end public void runAll

    public int size() {
        // Read without the lock, so the value may be stale while another thread adds or drains.
        return this.conditions.size();
    } // end public int size

} // end public class ConditionQueue
