/*
 * Fetches the notice list with a fixed id parameter and parses each item element of the XML reply
 * into a Location. The Locations are collected in the notices field and passed to the listener.
 * loadNotices clears that list and stores the listener before sending. onResult parses a non-empty
 * reply and then reports the list; on an empty or failed reply it reports the list as it stands
 * after the clear.
 */
package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.Location;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

public class NoticeListRequest extends BaseRequest
{
  private NoticeListListener listener = null;
  private List notices = new ArrayList();
  private static NoticeListRequest instance=null;
  /**
   * Each call creates and returns a new request, replacing the stored instance.
   */
  public static NoticeListRequest getInstance(){
	  instance =new NoticeListRequest();
	  
	  return instance;
  }
  private void parseNotices(String response)
    throws IOException, XmlPullParserException
  {
    ByteArrayInputStream in = new ByteArrayInputStream(response.getBytes());
    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
    parser.setInput(in, "utf-8");
    int i = parser.getEventType();
    Location notice = null;
    // The raw event codes are XmlPullParser constants: 1 is END_DOCUMENT, 2 is START_TAG and 3 is
    // END_TAG.
    while (i != 1)
    {
      switch (i)
      {
      case 2:
        if ("item".equals(parser.getName()))
        {
          notice = new Location();
        }
        else if ("id".equals(parser.getName()))
        {
          // Field tags write into the notice opened by the last item start tag; a field outside an
          // item finds notice null and throws.
          notice.setProvince(parser.nextText());
        }
        else if ("title".equals(parser.getName()))
        {
          notice.setCity(parser.nextText());
        }
        else if ("shortsummary".equals(parser.getName()))
        {
          notice.setDistrict(parser.nextText());
        }
        else if ("addtime".equals(parser.getName()))
        {
          notice.setStreet(parser.nextText());
        }
        break;
      case 3:
        if ("item".equals(parser.getName()))
        {
          // A notice is kept only when its item end tag arrives, and notice is then set back to
          // null.
          this.notices.add(notice);
          notice = null;
        }
        break;
      default:
        break;
      }
      i = parser.next();
    }
    if (in != null)
      in.close();
  }

  public void loadNotices(NoticeListListener listener, boolean available)
  {
    Map params = new HashMap();
    this.listener = listener;
    // The list object is reused, so it is cleared here to keep one call's notices out of the next.
    this.notices.clear();
    params.put("id", "0");
    sendRequest("http://edu-api.example/student/Notice/List.aspx", params, HttpMethod.GET, available);
  }

  @Override
  public void onResult(String response, boolean failed)
  {
    if ((response == null) || ("".equals(response)) || (failed))
    {
      this.listener.onNoticesLoaded(this.notices, failed);
    }
    else
    {
      try
      {
        parseNotices(response);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Runs after the try whether or not parsing threw, so a parse error delivers the items added
      // before it.
      this.listener.onNoticesLoaded(this.notices, failed);
    }
  }
}
