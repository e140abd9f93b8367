/*
 * Builds model objects from JSON text by reflection: the class is named app + "." + model and
 * created through its no-argument constructor. Each JSON key K is applied by calling a public
 * method "set" + K that takes one String. getJsonIntance reads the array under a top-level "LIST"
 * key. getJson reads the "ITEM" array inside a "LIST" object, gathers "return" values, and maps
 * the whole object to one model when there is no LIST key. Both give null for empty text or the
 * text "0", strip a leading byte-order mark first, and log failures while returning what they
 * collected.
 */
package com.android.util;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Returns an empty list when LIST is missing, is an empty array, or its class cannot be loaded
	 * or created; models built before a failure stay in the list.
	 */
	public static List getJsonIntance(String result, String app, String model) {
		// 如果传进来的数据为空则直接返回null
		Logger.json(result);
		if (TextUtils.isEmpty(result)) {
			return null;
		} else {
			// A leading U+FEFF byte-order mark is removed so parsing starts at the first real
			// character.
			if (result != null && result.startsWith("\uFEFF")) {
				result = result.substring(1);
			}
			if ("0".equals(result)) {
				return null;
			} else {
				List list = new ArrayList();
				try {
					JSONObject json = new JSONObject(result);
					// Only the "LIST" key is read; other top-level keys are skipped.
					for (Iterator ite = json.keys(); ite.hasNext();) {
						String jsonKey = ite.next().toString();
						if (!"LIST".equals(jsonKey)) {
							continue;
						}
						String jsonClass = app + "." + model;
						Class<?> model_c = null;
						try {
							model_c = Class.forName(jsonClass);
							JSONArray array = json.getJSONArray("LIST");
							if (array.length() < 1) {
								return list;
							}

							for (int index = 0; index < array.length(); index++) {
								// newInstance needs an accessible no-argument constructor;
								// otherwise IllegalAccessException or InstantiationException ends
								// the whole item loop.
								Object modelObject = model_c.newInstance();
								JSONObject modelJson = array
										.getJSONObject(index);
								for (Iterator modelIte = modelJson.keys(); modelIte
										.hasNext();) {
									String modelJsonKey = modelIte.next()
											.toString();
									// Setter names are case-sensitive: key "name" looks up
									// setname, so a method called setName is not found and the key
									// is only logged and skipped.
									String modelKey = "set" + modelJsonKey;
									// getString coerces numbers and booleans to text.
									String modelValue = modelJson
											.getString(modelJsonKey);
									Method method = null;
									try {
										method = model_c.getMethod(modelKey,
												String.class);
									} catch (Exception e1) {
										Logger.e("no " + modelKey + " function");
									}

									if (method != null) {
										try {
											method.invoke(modelObject,
													modelValue);
										} catch (IllegalArgumentException e) {
											Logger.e("invoke" + modelKey
													+ "wrong");
											e.printStackTrace();
										} catch (InvocationTargetException e) {
											e.printStackTrace();
										}
									}
								}
								list.add(modelObject);
							}
						} catch (IllegalAccessException e) {
							Logger.e("don't have contrustor");
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							Logger.e("class " + jsonClass + " wrong");
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					Logger.e("json parse wrong");
				}
				return list;
			}
		}
	}

	/**
	 * Returns a map with three lists: "LIST" for items, "reason" for each "return" value as text,
	 * and "CLASSMODEL" with at most one model built from the whole object. On invalid JSON the map
	 * comes back empty, since the puts run only after parsing succeeds.
	 */
	public static Map<String, List<?>> getJson(String result, String app,
			String model) {
		boolean isList = false;
		if (TextUtils.isEmpty(result)) {
			return null;
		} else {
			if (result != null && result.startsWith("\uFEFF")) {
				result = result.substring(1);
			}
			if ("0".equals(result)) {
				return null;
			} else {
				Map<String, List<?>> map = new HashMap<String, List<?>>();
				List list = new ArrayList();
				List reasonList = new ArrayList();
				List classModelList = new ArrayList();
				try {
					JSONObject json = new JSONObject(result);
					String jsonClass = app + "." + model;
					for (Iterator ite = json.keys(); ite.hasNext();) {
						String jsonKey = ite.next().toString();
						jsonClass = app + "." + model;
						// A "return" key is collected here and never used as a list field.
						if ("return".equals(jsonKey)) {
							String reasonStr = json.getString(jsonKey);
							reasonList.add(reasonStr);
							continue;
						}

						if ("LIST".equals(jsonKey)) {
							// Set before the class is loaded, so any LIST key blocks the
							// whole-object branch even when its items fail to build.
							isList = true;
							Class<?> model_c = null;
							try {
								model_c = Class.forName(jsonClass);
								// An empty LIST string adds no items; later keys, including
								// "return", are still read.
								if (!TextUtils
										.isEmpty(String.valueOf(json
												.getString(jsonKey)))) {
									// Here LIST must be an object holding an ITEM array. For
									// example, {"LIST":{"ITEM":[{"id":"1"}]}} calls setid("1") on
									// one new model. A LIST that is itself an array throws
									// JSONException, which is caught outside the key loop, so the
									// whole map comes back empty.
									JSONObject jsonListObject = json
											.getJSONObject(jsonKey);
									JSONArray array = jsonListObject
											.getJSONArray("ITEM");

									for (int index = 0; index < array.length(); index++) {
										Object modelObject = model_c
												.newInstance();
										JSONObject modelJson = array
												.getJSONObject(index);
										for (Iterator modelIte = modelJson
												.keys(); modelIte.hasNext();) {
											String modelJsonKey = modelIte
													.next().toString();
											String modelKey = "set"
													+ modelJsonKey;
											String modelValue = modelJson
													.getString(modelJsonKey);
											Method method = null;
											try {
												method = model_c.getMethod(
														modelKey, String.class);
											} catch (Exception e1) {
												Logger.e("no " + modelKey
														+ " function");
											}

											if (method != null) {
												try {
													method.invoke(modelObject,
															modelValue);
												} catch (IllegalArgumentException e) {
													Logger.e("invoke" + modelKey
															+ "wrong");
													e.printStackTrace();
												} catch (InvocationTargetException e) {
													e.printStackTrace();
												}
											}
										}
										list.add(modelObject);
									}
								} else {
									continue;
								}

							} catch (IllegalAccessException e) {
								Logger.e("don't have contrustor");
								e.printStackTrace();
							} catch (InstantiationException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
								Logger.e("class " + jsonClass + " wrong");
							}
						}
					}
					// Without a LIST key the whole object becomes one model.
					if (!isList) {
						Class<?> model_c = null;
						try {
							model_c = Class.forName(jsonClass);
							Object modelObject = model_c.newInstance();
							// Re-parses result into a fresh object; every top-level key, including
							// "return", is tried as a setter on the single model.
							json = new JSONObject(result);
							for (Iterator modelIte = json.keys(); modelIte
									.hasNext();) {
								String modelJsonKey = modelIte.next()
										.toString();
								String modelKey = "set" + modelJsonKey;
								// getString coerces numbers and booleans to text here, as in the
								// list branches.
								String modelValue = json
										.getString(modelJsonKey);
								Method method = null;
								try {
									method = model_c.getMethod(modelKey,
											String.class);
								} catch (Exception e1) {
									Logger.e("no " + modelKey + " function");
								}

								if (method != null) {
									try {
										method.invoke(modelObject, modelValue);
									} catch (IllegalArgumentException e) {
										Logger.e("invoke" + modelKey + "wrong");
										e.printStackTrace();
									} catch (InvocationTargetException e) {
										e.printStackTrace();
									}
								}
							}
							classModelList.add(modelObject);
						} catch (IllegalAccessException e) {
							Logger.e("don't have contrustor");
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							Logger.e("class " + jsonClass + " wrong");
						}
					}

					// When parsing succeeds, all three keys are present, with empty lists where
					// nothing matched.
					map.put("LIST", list);
					map.put("reason", reasonList);
					map.put("CLASSMODEL", classModelList);
				} catch (JSONException e1) {
					e1.printStackTrace();
					Logger.e("json parse wrong");
				}
				return map;
			}
		}
	}
}
