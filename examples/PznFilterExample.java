import com.ibm.websphere.personalization.migration.PznFilter;
import com.ibm.websphere.personalization.migration.WebAppFilter;

import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the portal migration that loads PznFilter: it does the host's part and no more.
 * Arguments: WEBAPP_NAME PORTLET_NAME [NAME=VALUE...]. It prints the updated webapp name, its URL
 * and the updated parameters, leaving out those marked WebAppFilter.REMOVE.
 */
public class PznFilterExample
{
   public static void main(String[] args)
   {
      WebAppFilter filter = new PznFilter();
      String webappName = args[0];
      if (!Arrays.asList(filter.getUpdatedWebapps()).contains(webappName))
      {
         System.out.println(webappName + " is not handled by PznFilter; it is left as it is");
         return;
      }
      Properties params = new Properties();
      for (int i = 2; i < args.length; i++)
      {
         int eq = args[i].indexOf('=');
         params.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
      }
      System.out.println("webapp: " + filter.getUpdatedWebappName(webappName));
      System.out.println("url: " + filter.getURL(webappName, null));
      Properties updated = filter.updateParameters(args[1], params);
      String[] names = updated.stringPropertyNames().toArray(new String[0]);
      Arrays.sort(names);
      for (int i = 0; i < names.length; i++)
      {
         String name = names[i];
         if (!WebAppFilter.REMOVE.equals(updated.getProperty(name)))
         {
            System.out.println(name + "=" + updated.getProperty(name));
         }
      }
   }
}
