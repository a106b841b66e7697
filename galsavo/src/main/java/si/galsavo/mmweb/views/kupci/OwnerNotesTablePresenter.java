/*
 * Lazy data source for the owner-notes results table: the EJB proxy supplies the row count and
 * each page of rows, using the filter bean passed in when the presenter was created. The
 * constructor sets up the view with "idKpbelezke" as the row id, a row count taken from the
 * filter, property set "default" and the cell style generator. Because the same bean is read on
 * every query, later changes to it show up in the next count or page.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerNotesTablePresenter extends LazyPresenter<VKupcibelezke> {

    private VKupcibelezke kupciBelezkeFilterData;
    
    /**
     * Sort used whenever the user has not chosen one: a single entry for "datumkreiranja" with
     * value false.
     */
    private LinkedHashMap<String, Boolean> propSortStates;
    
    public OwnerNotesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
            OwnerNotesTableView view, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
        super(globalEventBus, presenterEventBus, proxy, view, VKupcibelezke.class);
        this.kupciBelezkeFilterData = kupciBelezkeFilterData;
        propSortStates = new LinkedHashMap<>();
        propSortStates.put("datumkreiranja", false);
        view.initView(VKupcibelezke.class, "idKpbelezke", getNumberOrRows(), getTablePropertySetId());
        view.addCellStyleGenerator();
    }

    private Integer getNumberOrRows() {
        // Uses the filter's numberOfRows when set, else Config.DEFAULT_NUM_OF_TABLE_ROWS.
        return kupciBelezkeFilterData.getNumberOfRows() != null ?
                kupciBelezkeFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
    }
    
    private String getTablePropertySetId() {
        return "default";
    }
    
    @Override
    public Long getNumberOfResults() {
        return getProxy().getEjbProxy().getOwnerNote().getKupciBelezkeFilterResultsCount(getMarinaProxy(), kupciBelezkeFilterData);
    }

    @Override
    public List<VKupcibelezke> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
        return getProxy().getEjbProxy().getOwnerNote().getKupciBelezkeFilterResultList(getMarinaProxy(), startIndex, count, kupciBelezkeFilterData,
                userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
    }
    
    public List<VKupcibelezke> getAllResultList() {
        // The same query as getResultList, but with -1 for both start and count and a null sort
        // map instead of the default sort.
        return getEjbProxy().getOwnerNote().getKupciBelezkeFilterResultList(getMarinaProxy(), -1, -1, kupciBelezkeFilterData, null);
    }
}
