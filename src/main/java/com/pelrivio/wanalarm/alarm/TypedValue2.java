/*
 * Serializable holder of an id, name, level, declared class and untyped value, with a generic
 * getter that casts the value to T.
 */
package com.pelrivio.wanalarm.alarm;

import java.io.Serializable;

/**
 * 提供强类型
 */
public class TypedValue2<T> implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps stored instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	int id;
	String name;
	int level;
	Class<?> type;
	Object value;
	
	public TypedValue2(int id, String name, Class type,Object value,int level){
		this.id = id;
		this.name = name;
		this.type = type;
		this.value = value;
		this.level = level;
	}
	
	public int getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}
	
	@Deprecated
	public boolean getBooleanValue(){
		// Unboxing throws ClassCastException when value is not a Boolean and NullPointerException
		// when it is null; getIntValue behaves the same way for Integer.
		return (Boolean) value;
	}
	
	@Deprecated
	public void setBooleanValue(boolean booleanValue){
		value = booleanValue;
	}
	
	public void setValue(T v){
		value = v;
	}
	
	@Deprecated
	public int getIntValue(){
		return (Integer) value;
	}
	
	@Deprecated
	public void setIntValue(int intValue){
		value = intValue;
	}
	
	public Class<?> getType() {
		return type;
	}
	
	@SuppressWarnings("unchecked")
	public T getValue() {
		// The cast is unchecked, and the type field is never consulted.
		return (T) value;
	}
	
}
