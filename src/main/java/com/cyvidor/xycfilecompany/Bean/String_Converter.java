/*
 * Lets a greenDAO entity keep a List<String> field in a single text column by storing it as a JSON
 * array through Gson. An empty or null list is stored as NULL, so it reads back as null rather
 * than an empty list.
 */
package com.cyvidor.xycfilecompany.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class String_Converter implements PropertyConverter<List<String>, String> {


    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> element type, which Java
        // generics would otherwise lose at runtime. Gson needs that type to build the list.
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        List<String> mList = new Gson().fromJson(databaseValue, token.getType());
        return mList;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // For example, ["a","b"] is stored as the text ["a","b"], while [] is stored as NULL.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
