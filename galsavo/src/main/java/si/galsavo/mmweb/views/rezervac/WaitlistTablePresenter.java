/*
 * Supplies a lazily paged waitlist table. The constructor configures the view with idWaitlist as
 * the item id, the default row count and the "default" property set, then adds cell styling. The
 * lazy base asks for a total through getNumberOfResults and for pages through getResultList, and
 * both forward the same filter bean to the waitlist service.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WaitlistTablePresenter extends LazyPresenter<VWaitlist> {
    
    /**
     * Held by reference, so any change made to this bean afterwards applies to every later count
     * and page query.
     */
    private VWaitlist waitlistFilterData;

    public WaitlistTablePresenter(EventBus globalEventBus, EventBus viewEventBus, ProxyData proxy, WaitlistTableView view, VWaitlist waitlistFilterData) {
        super(globalEventBus, viewEventBus, proxy, view, VWaitlist.class);
        this.waitlistFilterData = waitlistFilterData;
        view.initView(VWaitlist.class, "idWaitlist", getNumberOrRows(), getTablePropertySetId());
        view.addCellStyleGenerator();
    }
    
    private Integer getNumberOrRows() {
    	return Config.DEFAULT_NUM_OF_TABLE_ROWS;
    }
    
    private String getTablePropertySetId() {
    	return "default";
    }
    
    @Override
    public Long getNumberOfResults() {
        return getEjbProxy().getWaitlist().getWaitlistFilterResultsCount(getMarinaProxy(), waitlistFilterData);
    }
    
    @Override
    public List<VWaitlist> getResultList(int startRow, int numberOfRows, LinkedHashMap<String, Boolean> sortPropertyIds) {
        return getEjbProxy().getWaitlist().getWaitlistFilterResultList(getMarinaProxy(), startRow, numberOfRows, waitlistFilterData, sortPropertyIds);
    }
    
}
