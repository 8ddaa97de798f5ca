package com.torsalor.bistudio.databindings;

import java.lang.reflect.Constructor;
import java.util.Date;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.apache.commons.beanutils.ConvertUtils;

/**
 * Workbook XML of one value: its class and its text (a date as its milliseconds), or the null
 * flag. A compound value stands in a list of values as a BICompoundValueData.
 */
@XmlSeeAlso(BICompoundValueData.class)
public class BIValue implements BIDataConstants {
    @XmlAttribute
    public Boolean isNull;
    @XmlAttribute
    public String className;
    @XmlAttribute
    public String value;
    @XmlAttribute
    public String special;

    public static BIValue createBindingData(Object object) {
        BIValue data = new BIValue();
        if (object == null) {
            data.isNull = Boolean.TRUE;
        } else {
            data.className = object.getClass().getName();
            data.value = object instanceof Date ? String.valueOf(((Date) object).getTime()) : ConvertUtils.convert(object);
        }
        return data;
    }

    /** The value again; an unknown class throws IllegalStateException. */
    public Object getObject() {
        if (Boolean.TRUE.equals(isNull) || className == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className);
            if (Date.class.isAssignableFrom(type)) {
                Constructor<?> constructor = type.getDeclaredConstructor(long.class);
                return constructor.newInstance(Long.valueOf(value));
            }
            return ConvertUtils.convert(value, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a value of " + className, e);
        }
    }
}
