/*
 * Renders one day cell of the calendar. refreshContent runs renderToday, renderSelect and
 * renderMarker in that order, then the superclass. renderToday sets the cell text and a first text
 * color. renderSelect may overwrite that color and text according to the cell's state.
 * renderMarker shows or hides a marker from the stored mark data. When userType is 1, the text
 * color depends on how many calendar days the cell lies from now (worked out by differentDays) and
 * on whether listTime has an entry for that date. copy builds a sibling cell carrying a new list
 * and user type.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.DayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDayView extends DayView {

    /**
     * Created once at construction. renderToday compares it to the cell's date with equals, while
     * renderMarker compares the two by their toString values.
     */
    private final CalendarDate today;
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;
    /**
     * Only the value 1 enables the day-window coloring in renderToday and renderSelect. Any other
     * value gets fixed grey or near-black text instead.
     */
    private int userType =1;

    /**
     * Entries are matched by their cdate string against the cell's date built as yyyy-MM-dd. A
     * null or empty list gives the c_33 color inside the window.
     */
    private List<NormalTimeEntity.ListBean> listTime ;

    public CustomDayView(Context context, int layoutResource, List<NormalTimeEntity.ListBean> list , int userType) {
        super(context, layoutResource);
        today = new CalendarDate();
        this.userType =userType;
        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);

        listTime =list;

    }

    @Override
    public void refreshContent() {
        // Order matters here. renderToday sets the text and a first color, renderSelect may then
        // override the color (white when selected) and the text (adjacent-month cells), and
        // renderMarker runs last.
        renderToday(day.getDate());
        renderSelect(day.getState(), day.getDate());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(final CalendarDate date, State state) {
        // The mark map is keyed by the date's toString, and a missing key hides the marker. A
        // present key shows the marker unless the cell is selected or is today. A stored value of
        // "0" enables it and any other value disables it.
        if (Utils.loadMarkData().containsKey(date.toString())) {
            if (state == State.SELECT || date.toString().equals(today.toString())) {
                marker.setVisibility(View.GONE);
            } else {
                marker.setVisibility(View.VISIBLE);
                String id = Utils.loadMarkData().get(date.toString());
                if (id.equals("0")) {
                    marker.setEnabled(true);
                } else {
                    marker.setEnabled(false);
                }
            }
        } else {
            marker.setVisibility(View.GONE);
        }
    }

    /**
     * Pads to two digits so the built string fits the yyyy-MM-dd pattern and can equal a cdate
     * value; for example, 3 gives "03" and 12 gives "12".
     */
    private  String getStringMonth(int i){
        String a ;
        if(i<10){
         a= "0"+i;
        }else{
            a = String.valueOf(i);
        }
        return  a;
    }

    /**
     * Same two-digit padding as getStringMonth, applied to the day of month.
     */
    private  String getStringDay(int i ){
        String a ;
        if(i<10){
            a= "0"+i;
        } else{
            a = String.valueOf(i);
        }
        return  a;
    }

    private void renderSelect(State state, CalendarDate date) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            //显示当前月份之外的数据
            selectedBackground.setVisibility(View.GONE);
            // For other user types, adjacent-month days are only greyed and keep the text that
            // renderToday set.
            if(userType!=1){
                dateTv.setTextColor(context.getResources().getColor(R.color.c_99) );
                return;
            }
            SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateTv.setText(date.day + "");
            CalendarDate cd = new CalendarDate();
            String nowDate =cd.getYear()+"-"+getStringMonth(cd.getMonth())+"-"+getStringDay(cd.getDay());
            String calendarDate =date.getYear()+"-"+getStringMonth(date.getMonth())+"-"+getStringDay(date.getDay());
            try {
                // This window starts at 1, unlike renderToday's window starting at 0, so an
                // adjacent-month cell equal to now gets a difference of 0 and turns c_99 grey. A
                // cell 5 days ahead whose matching entry has an empty ctime turns yellow.
                if(differentDays(sdf.parse(nowDate), sdf.parse(calendarDate)) <= 30 && differentDays(sdf.parse(nowDate), sdf.parse(calendarDate)) >= 1){
                    boolean isExist =  false;
                    // With a non-empty list, the first entry whose cdate matches decides the
                    // color: yellow when its ctime is null or empty, green otherwise. No match
                    // gives red.
                    if(listTime !=null&&  listTime.size()>0) {
                        for (int i = 0; i < listTime.size(); i++) {
                            if (!calendarDate.equals(listTime.get(i).cdate)) {
                                continue;
                            }
                            isExist =  true;
                            if( listTime.get(i).ctime==null ||  listTime.get(i).ctime.size()==0){
                                dateTv.setTextColor(context.getResources().getColor(R.color.yellow) );
                            }else{
                                dateTv.setTextColor(context.getResources().getColor(R.color.green) );
                            }
                            break;
                        }
                        if(!isExist){
                            dateTv.setTextColor(Color.RED );
                        }
                    }else{
                        dateTv.setTextColor(context.getResources().getColor(R.color.c_33) );
                    }
                }else{
                    dateTv.setTextColor(context.getResources().getColor(R.color.c_99) );
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A current-month day that is not selected keeps the renderToday color for user type
            // 1; other user types get a fixed near-black.
            if(userType!=1){
                dateTv.setTextColor(Color.parseColor("#111111") );
            }
            selectedBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early on a null date, leaving the previous text and backgrounds in place. Otherwise
     * it sets the text, then applies the color rules only for user type 1.
     */
    private void renderToday(CalendarDate date) {
        if (null == date) {
            return;
        }
        if (date.equals(today)) {
            dateTv.setText("今");
            todayBackground.setVisibility(View.VISIBLE);
        } else {
            dateTv.setText(date.day + "");
            todayBackground.setVisibility(View.GONE);
        }
        if(userType!=1){
        return;
        }
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");
        CalendarDate cd = new CalendarDate();
        String nowDate =cd.getYear()+"-"+getStringMonth(cd.getMonth())+"-"+getStringDay(cd.getDay());
        String calendarDate =date.getYear()+"-"+getStringMonth(date.getMonth())+"-"+getStringDay(date.getDay());
        try {


            // The window 0..30 includes the reference day itself. Now gives 0 and tomorrow gives
            // 1, so both are colored by listTime; yesterday gives -1 and 31 days ahead gives 31,
            // so both turn c_99 grey.
            if(differentDays(sdf.parse(nowDate), sdf.parse(calendarDate)) <= 30&& differentDays(sdf.parse(nowDate), sdf.parse(calendarDate)) >= 0 ){

                    boolean isExist =  false;

                  if(listTime !=null&&  listTime.size()>0) {
                      for (int i = 0; i < listTime.size(); i++) {
                          if (!calendarDate.equals(listTime.get(i).cdate)) {
                              continue;
                          }
                          isExist =  true;
                          if( listTime.get(i).ctime==null ||  listTime.get(i).ctime.size()==0){
                              dateTv.setTextColor(context.getResources().getColor(R.color.yellow) );
                          }else{
                              dateTv.setTextColor(context.getResources().getColor(R.color.green) );
                          }
                          break;
                      }
                      if(!isExist){
                          dateTv.setTextColor(Color.RED );
                      }
                  }else{
                      dateTv.setTextColor(context.getResources().getColor(R.color.c_33) );
                    }
            }else{
                dateTv.setTextColor(context.getResources().getColor(R.color.c_99) );
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IDayRenderer copy(List<NormalTimeEntity.ListBean> listTime, int usertype) {
        // Returns a new cell with the same context and layout resource, but holding the given list
        // and user type instead of this cell's.
        return new CustomDayView(context, layoutResource, listTime,usertype);
    }


    /**
     * 计算从 date1 到 date2 相差的自然天数
     */

    public static int differentDays(Date date1,Date date2)

    {
        // Counts calendar days rather than elapsed 24-hour periods. Each date is reduced to its
        // year and day-of-year, so the time of day has no effect.
        Calendar cal1 = Calendar.getInstance();

        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();

        cal2.setTime(date2);

        int day1= cal1.get(Calendar.DAY_OF_YEAR);//获取时间在当年中的第几天

        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);

        int year2 = cal2.get(Calendar.YEAR);//获取时间的年份

        // Across years, whole year lengths are added or removed first, then the day-of-year
        // difference is applied. For example, from day 365 of a 365-day year to day 2 of the next
        // year: 365 + (2 - 365) = 2. Reversed, it gives -365 + (365 - 2) = -2.
        if(year1 != year2)//年份不同

        {
            int timeDistance = 0 ;

            // Adds the full length of every year from year1 up to but not including year2. If
            // year2 is earlier, the second loop takes off every year from year2 up to year1.
            for(int i = year1 ; i < year2 ; i ++)

            {
                // && binds tighter than ||, so a year is a leap year when it is divisible by 4 but
                // not by 100, or when it is divisible by 400.
                if(i%4==0 && i%100!=0 || i%400==0)//闰年

                {
                    timeDistance += 366;

                }
                else //不是闰年
                {
                    timeDistance += 365;

                }
            }
            for (int i = year2; i < year1; i++) {
                timeDistance -= (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) ? 366 : 365;
            }
            return timeDistance + (day2-day1) ;
        }
        else //同年
        {
            // Within one year the result is just the day-of-year difference. Every same-year call
            // also prints it to standard output.
            System.out.println("判断day2 - day1 : " + (day2-day1));

            return day2-day1 ;

        }
    }



}
