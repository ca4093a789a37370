package app.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.fortune2.Question;

/** The type of question.json: a list of questions. */
public class ItemListTypeToken extends TypeToken<ArrayList<Question>> {
}
