/*
 * Collects Java annotations from runtime metadata members (types, methods, constructors, fields,
 * properties, parameters) into arrays, optionally narrowed to a requested annotation class. Most
 * getAnnotations overloads build the same filter, feed the member's annotations through
 * addAnnotations into an ObjectList that skips duplicates, and convert that list to an array. For
 * types and methods with inherit set, addSuperclassAnnotations and addInheritedAnnotations climb
 * base types recursively and keep only annotations whose AttributeUsage marks them inherited. Each
 * isAnnotationPresent overload tests whether the matching getAnnotations result is non-empty.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.AsyncFunction;
import com.aspose.barcode.internal.core.AttributeUsage;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.math.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

public class AnnotationUtils {
	/**
	 * The type's own annotations are added without the inheritance check. With inherit, the walk
	 * starts again at the same type, where containsItem skips what is already there, and then
	 * climbs base types until getBaseType returns null.
	 */
	public static Object[] getAnnotations(com.aspose.barcode.internal.metadata2.RuntimeType type, RuntimeType attributeType, boolean inherit) {
		Object[] annotations = (Object[]) Array.newInstance(attributeType.getRuntimeClass(), 0);
		// Types with generic type info (a declaring generic method) always yield an empty result here, even when annotations
		// are present.
		if (type.getGenericTypeInfo() != null)
			return annotations;
		
		final ObjectList attributes = new ObjectList();

		final RuntimeType runtimeType = attributeType;
		AsyncFunction filter = null;
		// Asking for Object leaves filter null, so every annotation passes. Otherwise an
		// annotation is kept when ObjectUtil.isAssignable accepts its annotation type against the
		// requested runtime class.
		if (!attributeType.isSameClass(NumberUtil.typeOf(Object.class))) {
			filter =
				new AsyncFunction<Annotation>() {
					@Override
					public boolean evaluate(Annotation element) {
						return ObjectUtil.isAssignable(element.annotationType(), runtimeType.getRuntimeClass());
					}
				};
		}

		addAnnotations(type.getAnnotations(), attributes, filter);

		if (inherit) {
			addSuperclassAnnotations(type, attributes, filter);
		}

		return attributes.toArray(annotations);
	}

	public static Object[] getAnnotations(RuntimeAssembly assembly, RuntimeType attributeType) {
		return new Object[0];
	}
	
	public static Object[] getAnnotations(TypeInfoBase providedType, RuntimeType attributeType) {
		throw new NotImplementedException();
	}

	public static Object[] getAnnotations(ParameterInfo pi, RuntimeType attributeType) {
		Object[] annotations = (Object[]) Array.newInstance(attributeType.getRuntimeClass(), 0);
		
		final ObjectList attributes = new ObjectList();

		final RuntimeType runtimeType = attributeType;
		AsyncFunction filter = null;
		if (!attributeType.isSameClass(NumberUtil.typeOf(Object.class))) {
			filter =
				new AsyncFunction<Annotation>() {
					@Override
					public boolean evaluate(Annotation element) {
						return ObjectUtil.isAssignable(element.annotationType(), runtimeType.getRuntimeClass());
					}
				};
		}

		// Starts from the parameter's own lookup. For method and constructor members it then reads
		// the reflection annotation row at the parameter's position instead. For other members the
		// first value, possibly null, is kept, and addAnnotations treats null as nothing to add.
		Annotation[] as = pi.getParameterAnnotations();
		if (pi.getMember() instanceof MethodInfoBase) 
			as = ((MethodInfoBase)pi.getMember()).getReflectionMethod().getParameterAnnotations()[pi.getPosition()];
		else if (pi.getMember() instanceof ConstructorInfoBase) 
			as = ((ConstructorInfoBase)pi.getMember()).getReflectionConstructor().getParameterAnnotations()[pi.getPosition()]; 
		addAnnotations(as, attributes, filter);
		return attributes.toArray(annotations);
	}

	public static Object[] getAnnotations(ConstructorMember ci, RuntimeType attributeType) {
		Object[] annotations = (Object[]) Array.newInstance(attributeType.getRuntimeClass(), 0);
		
		final ObjectList attributes = new ObjectList();

		final RuntimeType runtimeType = attributeType;
		AsyncFunction filter = null;
		if (!attributeType.isSameClass(NumberUtil.typeOf(Object.class))) {
			filter =
				new AsyncFunction<Annotation>() {
					@Override
					public boolean evaluate(Annotation element) {
						return ObjectUtil.isAssignable(element.annotationType(), runtimeType.getRuntimeClass());
					}
				};
		}

		addAnnotations(ci.getAnnotations(), attributes, filter);

		return attributes.toArray(annotations);
	}

	public static Object[] getAnnotations(PropertyMember pi, RuntimeType attributeType) {
		return new Object[0];
	}

	public static Object[] getAnnotations(FieldMember fi, RuntimeType attributeType) {
		Object[] annotations = (Object[]) Array.newInstance(attributeType.getRuntimeClass(), 0);
		
		final ObjectList attributes = new ObjectList();

		final RuntimeType runtimeType = attributeType;
		AsyncFunction filter = null;
		if (!attributeType.isSameClass(NumberUtil.typeOf(Object.class))) {
			filter =
				new AsyncFunction<Annotation>() {
					@Override
					public boolean evaluate(Annotation element) {
						return ObjectUtil.isAssignable(element.annotationType(), runtimeType.getRuntimeClass());
					}
				};
		}

		addAnnotations(fi.getAnnotations(), attributes, filter);

		return attributes.toArray(annotations);
	}

	public static Object[] getAnnotations(RuntimePropertyInfo mi, RuntimeType attributeType) {
		Object[] annotations = (Object[]) Array.newInstance(attributeType.getRuntimeClass(), 0);
		
		final ObjectList attributes = new ObjectList();

		final RuntimeType runtimeType = attributeType;
		AsyncFunction filter = null;
		if (!attributeType.isSameClass(NumberUtil.typeOf(Object.class))) {
			filter =
				new AsyncFunction<Annotation>() {
					@Override
					public boolean evaluate(Annotation element) {
						return ObjectUtil.isAssignable(element.annotationType(), runtimeType.getRuntimeClass());
					}
				};
		}

		addAnnotations(mi.getAnnotations(), attributes, filter);
		
		return attributes.toArray(annotations);
	}

	public static Object[] getAnnotations(MethodMember mi, RuntimeType attributeType, boolean inherit) {
		Object[] annotations = (Object[]) Array.newInstance(attributeType.getRuntimeClass(), 0);
		
		// A constructed generic method is swapped for its generic method definition, so
		// annotations are read from the definition rather than from the instantiation.
		if (mi.isGenericMethod() && !mi.isGenericMethodDefinition())
			mi =
				NumberUtil.asType(
						mi.getGenericMethodDefinition(),
						MethodMember.class);

		final ObjectList attributes = new ObjectList();

		final RuntimeType runtimeType = attributeType;
		AsyncFunction filter = null;
		if (!attributeType.isSameClass(NumberUtil.typeOf(Object.class))) {
			filter =
				new AsyncFunction<Annotation>() {
					@Override
					public boolean evaluate(Annotation element) {
						return ObjectUtil.isAssignable(element.annotationType(), runtimeType.getRuntimeClass());
					}
				};
		}

		addAnnotations(mi.getAnnotations(), attributes, filter);

		if (inherit) {
			// Parameter types are converted from the reflection method so that each base type can
			// be searched for a method with the same name and signature.
			RuntimeType[] parameterTypes = new RuntimeType[mi.getParameterTypes().length];
			for (int x = 0; x < mi.getParameterTypes().length; x++)
				parameterTypes[x] = NumberUtil.typeOf(mi.getReflectionMethod().getParameterTypes()[x]);
			addInheritedAnnotations(mi, parameterTypes, attributes, filter);
		}

		return attributes.toArray(annotations);
	}

	public static boolean isAnnotationPresent(com.aspose.barcode.internal.metadata2.RuntimeType type, RuntimeType attributeType, boolean inherit) {
		return (getAnnotations(type, attributeType, inherit)).length > 0;
	}
	
	public static boolean isAnnotationPresent(ParameterInfo pi, RuntimeType attributeType) {
		return (getAnnotations(pi, attributeType)).length > 0;
	}

	public static boolean isAnnotationPresent(ConstructorMember ci, RuntimeType attributeType) {
		return (getAnnotations(ci, attributeType)).length > 0;
	}

	public static boolean isAnnotationPresent(PropertyMember pi, RuntimeType attributeType) {
		return (getAnnotations(pi, attributeType)).length > 0;
	}

	public static boolean isAnnotationPresent(FieldMember fi, RuntimeType attributeType) {
		return (getAnnotations(fi, attributeType)).length > 0;
	}

	public static boolean isAnnotationPresent(MethodMember mi, RuntimeType attributeType, boolean inherit) {
		return (getAnnotations(mi, attributeType, inherit)).length > 0;
	}

	public static boolean isAnnotationPresent(RuntimePropertyInfo mi, RuntimeType attributeType) {
		return (getAnnotations(mi, attributeType)).length > 0;
	}

	/**
	 * Appends each annotation the filter accepts and skips ones already in the list, so repeated
	 * visits to the same type or method add nothing twice. A null array adds nothing.
	 */
	public static void addAnnotations(Annotation[] annotations, ObjectList<Object> attributes, AsyncFunction<Annotation> filter) {
		if (annotations == null)
			return;

		for (int i = 0; i < annotations.length; i++) {
			Annotation attr = annotations[i];

			if (filter == null || filter.evaluate(attr)) {
				if (!attributes.containsItem(attr))
					attributes.addItem(attr);
			}
		}
	}

	/**
	 * With inherited false this behaves like the three-argument form, but annotations must be
	 * non-null; both callers here check before calling. With inherited true, an annotation is also
	 * dropped unless isInheritedAnnotation allows it.
	 */
	public static void addAnnotations(Annotation[] annotations, ObjectList<Object> attributes, AsyncFunction<Annotation> filter, boolean inherited) {
		for (int i = 0; i < annotations.length; i++) {
			Annotation attr = annotations[i];

			if (filter == null || filter.evaluate(attr)) {
				if (!attributes.containsItem(attr) && (!inherited || isInheritedAnnotation(attr)))
					attributes.addItem(attr);
			}
		}
	}
	
	/**
	 * Collects the method's annotations under the inheritance rule, then looks up a method with
	 * the same name and parameter types on the reflected type's base type and repeats there. The
	 * walk ends when there is no base type or no matching method. Example: for C.m overriding B.m,
	 * where B extends Object, it visits C.m, then B.m, then stops unless Object has a matching m.
	 */
	public static void addInheritedAnnotations(
			MethodInfoBase method, 
			RuntimeType[] parameterTypes, 
			ObjectList<Object> annotations,
			AsyncFunction<Annotation> runtimeFilter) {
		Annotation[] items = method.getAnnotations();

		if (items != null && items.length > 0) {
			addAnnotations(items, annotations, runtimeFilter, true);
		}

		RuntimeType baseType = method.getReflectedType().getBaseType();

		if (baseType != null) {
			MethodInfoBase methodInfo = baseType.getMethodWithTypes(method.getName(), parameterTypes);

			if (methodInfo != null) {
				addInheritedAnnotations(methodInfo, 
						parameterTypes, annotations, runtimeFilter);
			}
		}
	}

	/**
	 * Applies the same climb to types: each level's annotations pass through the inheritance rule,
	 * then recursion continues with getBaseType until it returns null.
	 */
	public static void addSuperclassAnnotations(RuntimeType type, ObjectList<Object> annotations,
			AsyncFunction<Annotation> runtimeFilter) {
		Annotation[] items = type.getAnnotations();

		if (items != null && items.length > 0) {
			addAnnotations(items, annotations, runtimeFilter, true);
		}

		RuntimeType baseType = type.getBaseType();

		if (baseType != null) {
			addSuperclassAnnotations(baseType, annotations, runtimeFilter);
		}
	}

	/**
	 * Reads the meta-annotations on the annotation's own type. If none of them is AttributeUsage
	 * the result is true; otherwise its inherited() value decides. Example: an annotation marked
	 * AttributeUsage with inherited false is skipped on base levels but still kept when declared
	 * on the starting type or method, whose own annotations bypass this check.
	 */
	public static boolean isInheritedAnnotation(Annotation attr) {
		boolean inherit = true;
		Annotation[] classAnnotations = attr.annotationType().getAnnotations();
		for (Annotation a : classAnnotations)
			if (a.annotationType().equals(AttributeUsage.class))
				inherit = ((AttributeUsage)a).inherited();
		return inherit; 
	}
}
