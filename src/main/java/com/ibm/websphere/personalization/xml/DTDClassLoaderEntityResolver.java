package com.ibm.websphere.personalization.xml;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves an external entity, such as a DTD, to the file of the class path that has the name at
 * the end of its system id.
 */
public class DTDClassLoaderEntityResolver implements EntityResolver
{
   /**
    * Returns the class path file named at the end of the system id, or null where there is none,
    * so that the parser opens the system id itself.
    */
   public InputSource resolveEntity(String publicId, String systemId)
   {
      if (systemId == null)
      {
         return null;
      }
      String name = systemId.substring(Math.max(systemId.lastIndexOf('/'), systemId.lastIndexOf('\\')) + 1);
      InputStream in = DTDClassLoaderEntityResolver.class.getClassLoader().getResourceAsStream(name);
      if (in == null)
      {
         return null;
      }
      InputSource source = new InputSource(in);
      source.setPublicId(publicId);
      source.setSystemId(systemId);
      return source;
   }
}
