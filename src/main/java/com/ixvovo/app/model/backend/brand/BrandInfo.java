/*
 * Describes one brand: its text fields, advice and join contact details, images, location, phone
 * info and an order flag. Every getter except getOnline_room avoids returning null: strings fall
 * back to empty, nested objects to new blank instances, and the list to a new empty list. Flat
 * shortcuts such as getAdviceContent and getJoinPhone read through those null-safe getters, so
 * callers get nested text in one call.
 */
package com.ixvovo.app.model.backend.brand;

import com.ixvovo.app.model.backend.LocationInfo;
import com.ixvovo.app.model.backend.TelInfo;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class BrandInfo {
    private String address;
    private AdviceInfo advice;
    private String content;
    /**
     * Reuses the config info item type from ConfigInfoResponse for the brand's fans and share
     * entries.
     */
    private List<ConfigInfoResponse.ConfigInfo> fans_and_share;
    private BrandImages icons;
    private String id;
    private JoinInfo join_info;
    private LocationInfo location;
    private String name;
    private String online_room;
    private boolean order_enable;
    private String summary;
    private TelInfo tel;
    private String traffic_info_url;

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * The fallback AdviceInfo is new on each call, so each getAdvice shortcut below builds its own
     * blank object when advice is absent and returns an empty string.
     */
    public AdviceInfo getAdvice() {
        return advice == null ? new AdviceInfo() : advice;
    }

    public String getAdviceContent() {
        return getAdvice().getContent();
    }

    public String getAdviceEmailAddress() {
        return getAdvice().getEmail_address();
    }

    public String getAdviceEmailTitle() {
        return getAdvice().getEmail_title();
    }

    public String getAdviceSummery() {
        return getAdvice().getSummery();
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<ConfigInfoResponse.ConfigInfo> getFans_and_share() {
        return fans_and_share == null ? new ArrayList<>() : fans_and_share;
    }

    public BrandImages getIcons() {
        return icons == null ? new BrandImages() : icons;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * The join shortcuts go through getJoin_info, which substitutes a blank JoinInfo, so each
     * returns an empty string instead of failing when join_info is absent.
     */
    public String getJoinAddress() {
        return getJoin_info().getAddress();
    }

    public String getJoinContent() {
        return getJoin_info().getContent();
    }

    public String getJoinEmail() {
        return getJoin_info().getEmail();
    }

    public String getJoinPhone() {
        return getJoin_info().getPhone();
    }

    public JoinInfo getJoin_info() {
        return join_info == null ? new JoinInfo() : join_info;
    }

    public LocationInfo getLocation() {
        return location == null ? new LocationInfo() : location;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOnline_room() {
        // Unlike the other string getters, this one leaves a missing online room as null, so
        // callers must check for null.
        return online_room == null ? null : online_room;
    }

    public boolean isOrder_enable() {
        // Primitive flag, so it reads as false unless set.
        return order_enable;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public TelInfo getTel() {
        return tel == null ? new TelInfo() : tel;
    }

    public String getTraffic_info_url() {
        return traffic_info_url == null ? "" : traffic_info_url;
    }
}
