package app.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.fortune2.FalResultModel;

/** The type of result.json: a list of results. */
public class ResultListTypeToken extends TypeToken<ArrayList<FalResultModel>> {
}
