/*
 * Reads the bundled hippius_config_new.json asset, parses it with Gson, and for each function
 * whose page type is flutter creates a Flutter engine. Each engine is made by calling a static
 * helper found by reflection, passing the context, the function's Flutter route and "tab_" plus
 * its list index. The task asks to run on the main thread, to be waited on, and to run only in the
 * main process. Any exception is swallowed, including a missing asset, a missing helper class or
 * method, or a null config, so startup goes on without engines.
 */
package com.zennomex.baselibrary.launchtask;

import android.content.Context;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.taskmanager.tool.task.Task;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FlutterTask extends Task {

   @Override
   public void run() {
      try {
         HippiusConfig hippiusConfig = getHippiusConfig();
         ArrayList<HippiusConfig.Function> functions = hippiusConfig.getFunctions();
         int size = functions.size();
         for (int i = 0; i < size; i++) {
            HippiusConfig.Function function = functions.get(i);
            if ("flutter".equals(function.getPageType())) {
               String flutterRoute = function.getExtra().getFlutterRoute();

               Class<?> helperClass = Class.forName("com.zennomex.module.flutter.code.engine.FlutterHelper");
               // The receiver is null, so createNewEngine must be static; for example, the third
               // function in the list passes "tab_2".
               helperClass.getMethod("createNewEngine", Context.class, String.class, String.class).invoke(null, mContext, flutterRoute, "tab_" + i);
            }
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Joins the asset's lines without newlines, which JSON parsing tolerates, then rewrites the
    * page code SimpleApplication to app. An empty file parses to null and is returned as is, so
    * run() fails into its catch block.
    */
   private HippiusConfig getHippiusConfig() throws Exception {
      StringBuilder sb = new StringBuilder();
      InputStream inputStream = mContext.getAssets().open("hippius_config_new.json");
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      String line = "";
      while ((line = reader.readLine()) != null) {
         sb.append(line);
      }
      String json = sb.toString();
      inputStream.close();
      reader.close();
      HippiusConfig hippiusConfig = new Gson().fromJson(json, HippiusConfig.class);
      if (hippiusConfig != null && hippiusConfig.getFunctions() != null) {
         ArrayList<HippiusConfig.Function> fList = hippiusConfig.getFunctions();
         for (HippiusConfig.Function function : fList) {
            if ("SimpleApplication".equals(function.getPageCode())) {
               function.setPageCode("app");
            }
         }
      }
      return hippiusConfig;
   }

   @Override
   public boolean runOnMainThread() {
      return true;
   }

   @Override
   public boolean needWait() {
      return true;
   }

   @Override
   public boolean onlyInMainProcess() {
      return true;
   }

}
