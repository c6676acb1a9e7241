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
  public static NoticeListRequest getInstance(){
	  instance =new NoticeListRequest();
	  
	  return instance;
  }
  private void parseNotices(String paramString)
    throws IOException, XmlPullParserException
  {
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramString.getBytes());
    XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
    localXmlPullParser.setInput(localByteArrayInputStream, "utf-8");
    int i = localXmlPullParser.getEventType();
    Location localLocation = null;
    while (i != 1)
    {
      switch (i)
      {
      case 2:
        if ("item".equals(localXmlPullParser.getName()))
        {
          localLocation = new Location();
        }
        else if ("id".equals(localXmlPullParser.getName()))
        {
          localLocation.setProvince(localXmlPullParser.nextText());
        }
        else if ("title".equals(localXmlPullParser.getName()))
        {
          localLocation.setCity(localXmlPullParser.nextText());
        }
        else if ("shortsummary".equals(localXmlPullParser.getName()))
        {
          localLocation.setDistrict(localXmlPullParser.nextText());
        }
        else if ("addtime".equals(localXmlPullParser.getName()))
        {
          localLocation.setStreet(localXmlPullParser.nextText());
        }
        break;
      case 3:
        if ("item".equals(localXmlPullParser.getName()))
        {
          this.notices.add(localLocation);
          localLocation = null;
        }
        break;
      default:
        break;
      }
      i = localXmlPullParser.next();
    }
    if (localByteArrayInputStream != null)
      localByteArrayInputStream.close();
  }

  public void loadNotices(NoticeListListener paramNoticeListListener, boolean paramBoolean)
  {
    Map localHashMap = new HashMap();
    this.listener = paramNoticeListListener;
    this.notices.clear();
    localHashMap.put("id", "0");
    sendRequest("http://edu-api.example/student/Notice/List.aspx", localHashMap, HttpMethod.GET, paramBoolean);
  }

  @Override
  public void onResult(String paramString, boolean paramBoolean)
  {
    if ((paramString == null) || ("".equals(paramString)) || (paramBoolean))
    {
      this.listener.onNoticesLoaded(this.notices, paramBoolean);
    }
    else
    {
      try
      {
        parseNotices(paramString);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      this.listener.onNoticesLoaded(this.notices, paramBoolean);
    }
  }
}
