/*
 * Inflates animator XML resources into Animator2 objects. loadAnimator(Context, int) opens the
 * resource parser, and the recursive createAnimatorFromXml walks the elements. Each objectAnimator
 * or animator element becomes a PropertyAnimator, configured from its attributes. Each set element
 * becomes an AnimatorSet2 whose children are collected by a nested call and played together or in
 * sequence. XML and I/O errors come back as Resources.NotFoundException, and the parser is closed
 * on every exit path.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.animation.AnimationUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used to instantiate animator XML files into Animator objects.
 */
public class AnimatorInflater {
	/**
	 * Ordering value of a set whose children play together
	 */
	private static final int TOGETHER = 0;

	/**
	 * Value of the valueType attribute that selects float values
	 */
	private static final int VALUE_TYPE_FLOAT = 0;

	/**
	 * Indices into the attribute arrays below
	 */
	private static final int ORDERING_INDEX = 0;
	private static final int PROPERTY_NAME_INDEX = 0;
	private static final int INTERPOLATOR_INDEX = 0;
	/**
	 * These positions match the order of ANIMATOR_ATTRS, where duration is entry 1 and valueType
	 * is entry 7. The indices of value 0 refer to separate single-entry arrays (ordering, property
	 * name) or to the interpolator slot.
	 */
	private static final int DURATION_INDEX = 1;
	private static final int START_OFFSET_INDEX = 2;
	private static final int REPEAT_COUNT_INDEX = 3;
	private static final int REPEAT_MODE_INDEX = 4;
	private static final int VALUE_FROM_INDEX = 5;
	private static final int VALUE_TO_INDEX = 6;
	private static final int VALUE_TYPE_INDEX = 7;

	/**
	 * Loads an animator object from a resource
	 *
	 * @param context Application context used to access resources
	 * @param id      The resource id of the animation to load
	 * @return The animator object reference by the specified id
	 * @throws Resources.NotFoundException when the animation cannot be loaded
	 */
	public static Animator2 loadAnimator(Context context, int id)
			throws Resources.NotFoundException {


		// The parser is declared outside the try so that the finally block can close it, even when
		// parsing throws.
		XmlResourceParser parser = null;
		try {
			parser = context.getResources().getAnimation(id);
			return createAnimatorFromXml(context, parser);
		} catch (XmlPullParserException ex) {
			// Both checked exception types are rewrapped the same way, keeping the original as the
			// cause. For example, id 0x7f010000 yields "Can't load animation resource ID
			// #0x7f010000".
			Resources.NotFoundException rnf =
					new Resources.NotFoundException("Can't load animation resource ID #0x" +
							Integer.toHexString(id));
			rnf.initCause(ex);
			throw rnf;
		} catch (IOException ex) {
			Resources.NotFoundException rnf =
					new Resources.NotFoundException("Can't load animation resource ID #0x" +
							Integer.toHexString(id));
			rnf.initCause(ex);
			throw rnf;
		} finally {
			if (parser != null) parser.close();
		}
	}

	private static Animator2 createAnimatorFromXml(Context c, XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// The top-level call has no parent set and passes ordering 0, so no children are attached
		// at this level.
		return createAnimatorFromXml(c, parser, Xml.asAttributeSet(parser), null, 0);
	}

	private static Animator2 createAnimatorFromXml(Context c, XmlPullParser parser,
												   AttributeSet attrs, AnimatorSet2 parent, int sequenceOrdering)
			throws XmlPullParserException, IOException {

		Animator2 anim = null;
		ArrayList<Animator2> childAnims = null;

		// Read until the end tag of the current element or the end of the document.
		int type;
		// The loop ends at the END_TAG at this same depth or at END_DOCUMENT. In a nested call
		// made while the parser is on a set tag at depth d, the closing tags of the children sit
		// deeper, so only that set's own closing tag stops the loop. At the top level (depth 0),
		// the loop runs to the end of the document.
		int depth = parser.getDepth();

		while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
				&& type != XmlPullParser.END_DOCUMENT) {

			if (type != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();

			if (name.equals("objectAnimator")) {
				// anim is overwritten for each element met at this level, so the method returns
				// the last one parsed.
				anim = loadObjectAnimator(c, attrs);
			} else if (name.equals("animator")) {
				anim = loadAnimator(c, attrs, null);
			} else if (name.equals("set")) {
				anim = new AnimatorSet2();
				TypedArray a = c.obtainStyledAttributes(attrs, ORDERING_ATTRS);
				// Only a decimal integer selects the ordering; otherwise the children play together
				TypedValue orderingValue = new TypedValue();
				a.getValue(0, orderingValue);
				// Only a decimal-integer value is used; any other value type falls back to
				// TOGETHER.
				int ordering = orderingValue.type == TypedValue.TYPE_INT_DEC ? orderingValue.data : TOGETHER;
				// The nested call consumes every child up to the set's closing tag and attaches
				// the children to this set. Its return value is not needed, because anim already
				// holds the set.
				createAnimatorFromXml(c, parser, attrs, (AnimatorSet2) anim, ordering);
				a.recycle();
			} else {
				// This RuntimeException is not one of the types caught in loadAnimator, so it
				// reaches the caller unwrapped.
				throw new RuntimeException("Unknown animator name: " + parser.getName());
			}

			// Results are gathered only inside a set; at the top level the element is just
			// returned.
			if (parent != null) {
				if (childAnims == null) {
					childAnims = new ArrayList<>();
				}
				childAnims.add(anim);
			}
		}
		// A set with no children is left without any play order.
		if (parent != null && childAnims != null) {
			Animator2[] animsArray = new Animator2[childAnims.size()];
			int index = 0;
			for (Animator2 a : childAnims) {
				animsArray[index++] = a;
			}
			// Ordering 0 plays the children together; any other value, such as 1, chains them with
			// playSequentially.
			if (sequenceOrdering == TOGETHER) {
				parent.playTogether(animsArray);
			} else {
				parent.playSequentially(animsArray);
			}
		}
		return anim;
	}

	private static ObjectAnimator2 loadObjectAnimator(Context context, AttributeSet attrs)
			throws Resources.NotFoundException {

		ObjectAnimator2 anim = new ObjectAnimator2();

		// The new ObjectAnimator2 is passed in, so the shared attributes are applied to it and no
		// plain PropertyAnimator is created.
		loadAnimator(context, attrs, anim);

		TypedArray arrayAnimator = context.obtainStyledAttributes(attrs, PROPERTY_NAME_ATTRS);

		// When the propertyName attribute is missing, getString returns null and that null is set
		// as the property name.
		String propertyName = arrayAnimator.getString(0);
		anim.setPropertyName(propertyName);

		arrayAnimator.recycle();

		return anim;
	}

	private static PropertyAnimator loadAnimator(Context context, AttributeSet attrs,
												 PropertyAnimator anim) throws Resources.NotFoundException {

		TypedArray arrayAnimator = context.obtainStyledAttributes(attrs, ANIMATOR_ATTRS);

		// Duration and start offset are read as ints, default to 0 and widen to long.
		long duration = arrayAnimator.getInt(1, 0);
		long startDelay = arrayAnimator.getInt(2, 0);
		int valueType = arrayAnimator.getInt(7, VALUE_TYPE_FLOAT);

		if (anim == null) {
			anim = new PropertyAnimator();
		}

		// Set properties that are common to ValueAnimators and ObjectAnimators

		boolean getFloats = (valueType == VALUE_TYPE_FLOAT);

		// peekValue returns null when an attribute is absent, which is what the two defined flags
		// test.
		TypedValue tvFrom = arrayAnimator.peekValue(5);
		boolean valueFromDefined = (tvFrom != null);
		int fromType = valueFromDefined ? tvFrom.type : 0;
		TypedValue tvTo = arrayAnimator.peekValue(6);
		boolean valueToDefined = (tvTo != null);
		int toType = valueToDefined ? tvTo.type : 0;

		// Color values are animated as ints through an ARGB evaluator
		if (valueFromDefined && fromType >= TypedValue.TYPE_FIRST_COLOR_INT && fromType <= TypedValue.TYPE_LAST_COLOR_INT
				|| valueToDefined && toType >= TypedValue.TYPE_FIRST_COLOR_INT && toType <= TypedValue.TYPE_LAST_COLOR_INT) {
			anim.setEvaluator(new ArgbEvaluator());
			getFloats = false;
		}

		if (getFloats) {
			if (valueFromDefined) {
				// Dimension values are resolved to pixels with getDimension; other types are read
				// with getFloat.
				float valueFrom = fromType == TypedValue.TYPE_DIMENSION
						? arrayAnimator.getDimension(5, 0f) : arrayAnimator.getFloat(5, 0f);
				if (valueToDefined) {
					float valueTo = toType == TypedValue.TYPE_DIMENSION
							? arrayAnimator.getDimension(6, 0f) : arrayAnimator.getFloat(6, 0f);
					anim.setFloatValues(valueFrom, valueTo);
				} else {
					anim.setFloatValues(valueFrom);
				}
			} else {
				// This branch also runs when neither value is defined: toType is then 0, getFloat
				// returns the default, and the animator gets the single value 0f.
				float valueTo = toType == TypedValue.TYPE_DIMENSION
						? arrayAnimator.getDimension(6, 0f) : arrayAnimator.getFloat(6, 0f);
				anim.setFloatValues(valueTo);
			}
		} else if (valueFromDefined) {
			int valueFrom;
			if (fromType == TypedValue.TYPE_DIMENSION) {
				// Dimensions are truncated to int, so 10.7px becomes 10.
				valueFrom = (int) arrayAnimator.getDimension(5, 0f);
			} else if (fromType >= TypedValue.TYPE_FIRST_COLOR_INT && fromType <= TypedValue.TYPE_LAST_COLOR_INT) {
				valueFrom = arrayAnimator.getColor(5, 0);
			} else {
				valueFrom = arrayAnimator.getInt(5, 0);
			}
			if (valueToDefined) {
				int valueTo;
				if (toType == TypedValue.TYPE_DIMENSION) {
					valueTo = (int) arrayAnimator.getDimension(6, 0f);
				} else if (toType >= TypedValue.TYPE_FIRST_COLOR_INT && toType <= TypedValue.TYPE_LAST_COLOR_INT) {
					valueTo = arrayAnimator.getColor(6, 0);
				} else {
					valueTo = arrayAnimator.getInt(6, 0);
				}
				anim.setIntValues(valueFrom, valueTo);
			} else {
				anim.setIntValues(valueFrom);
			}
		} else if (valueToDefined) {
			int valueTo;
			if (toType == TypedValue.TYPE_DIMENSION) {
				valueTo = (int) arrayAnimator.getDimension(6, 0f);
			} else if (toType >= TypedValue.TYPE_FIRST_COLOR_INT && toType <= TypedValue.TYPE_LAST_COLOR_INT) {
				valueTo = arrayAnimator.getColor(6, 0);
			} else {
				valueTo = arrayAnimator.getInt(6, 0);
			}
			anim.setIntValues(valueTo);
		}

		anim.setDuration(duration);
		anim.setStartDelay(startDelay);
		// Repeat count and mode are set only when present, so the animator's own defaults stay
		// otherwise.
		if (arrayAnimator.hasValue(3)) {
			anim.setRepeatCount(arrayAnimator.getInt(3, 0));
		}

		if (arrayAnimator.hasValue(4)) {
			anim.setRepeatMode(arrayAnimator.getInt(4, 1));
		}


		// A resource id of 0 means no interpolator was given, and none is set.
		int resID = arrayAnimator.getResourceId(0, 0);
		if (resID > 0) {
			anim.setInterpolator(AnimationUtils.loadInterpolator(context,
					resID));
		}

		// Recycled only after the last read, because the TypedArray is unusable afterwards.
		arrayAnimator.recycle();

		return anim;
	}

	private static final int[] PROPERTY_NAME_ATTRS = new int[]{
			android.R.attr.propertyName
	};

	private static final int[] ORDERING_ATTRS = new int[]{
			android.R.attr.ordering
	};

	/**
	 * The order of this array fixes the literal indices 0 to 7 used in loadAnimator.
	 */
	private static final int[] ANIMATOR_ATTRS = new int[]{
			android.R.attr.interpolator,
			android.R.attr.duration,
			android.R.attr.startOffset,
			android.R.attr.repeatCount,
			android.R.attr.repeatMode,
			android.R.attr.valueFrom,
			android.R.attr.valueTo,
			android.R.attr.valueType
	};
}
