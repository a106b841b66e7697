/*
 * Builds a windowed search form for owner notes: filter fields bound to a VKupcibelezke filter
 * bean and laid out in three rows, a row of search buttons, and an embedded lazily loaded results
 * table, all stacked in the window's root layout. init must run first, because it creates the form
 * and field creator that initLayout draws every field from, and initLayout creates the third row
 * that the type and subtype tables are later added to. The visibility setters, updateSubtypeField
 * and clearAllFormFields look fields up in the form by the same property ids initLayout used. The
 * results table gets its own local EventBus, while its presenter also receives this window's
 * presenter bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerNotesSearchViewImpl extends BaseViewWindowImpl implements OwnerNotesSearchView {

    /**
     * Binds the filter fields to the filter bean. It stays null until init runs, so every getField
     * lookup below needs init to have been called.
     */
    private BeanFieldGroup<VKupcibelezke> kupciBelezkeFilterForm;
    private FieldCreator<VKupcibelezke> kupciBelezkeFilterFieldCreator;
    
    private VerticalLayout filterLayout;
    /**
     * Kept as a field because it starts empty and is filled later by addNkupcibelezkeTypeTable and
     * addNkupcibelezkeSubtypeTable.
     */
    private HorizontalLayout thirdRowFilterLayout;
    
    private CustomTable<NkupcibelezkeType> kupcibelezkeTypeTable;
    private CustomTable<NkupcibelezkeSubtype> kupcibelezkeSubtypeTable;
    
    private SearchButtonsLayout searchButtonsLayout;
    /**
     * Set only by addOwnerNotesTable, so getOwnerNotesTableView returns null before that call.
     */
    private OwnerNotesTableViewImpl ownerNotesTableViewImpl;
    
    public OwnerNotesSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy, true, -1);
    }

    @Override
    public void setViewCaption(String caption) {
        this.setCaption(caption);
    }
    
    @Override
    public void init(VKupcibelezke kupciBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
        // The form and field creator must exist before initLayout, which asks the field creator
        // for each component.
        initFormsAndFieldCreators(kupciBelezkeFilterData, dataSourceMap);
        initLayout();
    }

    private void initFormsAndFieldCreators(VKupcibelezke kupciBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
        kupciBelezkeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupcibelezke.class, kupciBelezkeFilterData);
        // The field creator is handed the form itself, and the lookups below find its fields in
        // that form by property id.
        kupciBelezkeFilterFieldCreator = new FieldCreator<>(VKupcibelezke.class, kupciBelezkeFilterForm, dataSourceMap, getPresenterEventBus(),
                kupciBelezkeFilterData, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout() {
        // The filter block goes into the root layout first, so the search buttons and the results
        // table, which are appended later to the same layout, appear below it.
        filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
        getLayout().addComponent(filterLayout);
        
        // Both date fields are narrowed to 80 points so the first row stays compact.
        Component dateFromFilterField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
        dateFromFilterField.setWidth(80, Sizeable.Unit.POINTS);
        Component dateToFilterField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
        dateToFilterField.setWidth(80, Sizeable.Unit.POINTS);
        
        Component belezkaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("belezka");
        Component typeField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("type");
        Component subtypeField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("subtype");
        Component ownerFilterField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("ownerFilter");
        
        // The cast assumes the field creator returns a CustomCheckBox for "veljavna"; any other
        // component type throws ClassCastException here.
        CustomCheckBox veljavnaField = (CustomCheckBox) kupciBelezkeFilterFieldCreator.createComponentByPropertyID("veljavna");
        veljavnaField.setWidth(70);
        
        HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
        firstRowFilterLayout.setSpacing(true);
        firstRowFilterLayout.addComponents(dateFromFilterField, dateToFilterField, belezkaField, typeField, subtypeField, ownerFilterField, veljavnaField);
        // Only the checkbox is pinned to the bottom of its cell, and the other first-row fields
        // keep the default alignment.
        firstRowFilterLayout.setComponentAlignment(veljavnaField, Alignment.BOTTOM_LEFT);
        filterLayout.addComponent(firstRowFilterLayout);
        
        Component kupciManagerField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciManager");
        Component kupciVrstaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
        Component kupciNdrzavaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciNdrzava");
        Component kupciKodaJezikaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");
                
        HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
        secondRowFilterLayout.setSpacing(true);
        secondRowFilterLayout.addComponents(kupciManagerField, kupciVrstaField, kupciNdrzavaField, kupciKodaJezikaField);
        filterLayout.addComponent(secondRowFilterLayout);
        
        // Full width and empty for now, so the two tables added later can share the row's width.
        thirdRowFilterLayout = new HorizontalLayout();
        thirdRowFilterLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
        thirdRowFilterLayout.setSpacing(true);
        filterLayout.addComponent(thirdRowFilterLayout);
        
        // Button clicks are sent on the presenter event bus, where the presenter handles search
        // and clear.
        searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
        getLayout().addComponent(searchButtonsLayout);
    }
    
    @Override
    public void addNkupcibelezkeTypeTable(String propertySetId) {
        // Rows are keyed by the "id" property, and the caller picks which property set the columns
        // come from.
        kupcibelezkeTypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NkupcibelezkeType.class, "id", propertySetId);
        kupcibelezkeTypeTable.setTableFieldFactory(new CustomTableFieldFactory(NkupcibelezkeType.class, null, getPresenterEventBus(),
                getProxy().getFieldCreatorProxyData(), kupcibelezkeTypeTable.getTcHelper()));
        kupcibelezkeTypeTable.setEditable(true);
        // Shows five rows at a time, while the subtype table instead takes the full height of the
        // row.
        kupcibelezkeTypeTable.setPageLength(5);
        thirdRowFilterLayout.addComponent(kupcibelezkeTypeTable);
    }
    
    @Override
    public void updateNkupcibelezkeTypeTable(List<NkupcibelezkeType> nkupcibelezkeTypeList) {
        // Throws NullPointerException unless addNkupcibelezkeTypeTable has already created the
        // table.
        kupcibelezkeTypeTable.getTcHelper().updateData(nkupcibelezkeTypeList);
    }
    
    @Override
    public void addNkupcibelezkeSubtypeTable(String propertySetId) {
        kupcibelezkeSubtypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NkupcibelezkeSubtype.class, "id", propertySetId);
        kupcibelezkeSubtypeTable.setTableFieldFactory(new CustomTableFieldFactory(NkupcibelezkeSubtype.class, null, getPresenterEventBus(),
                getProxy().getFieldCreatorProxyData(), kupcibelezkeSubtypeTable.getTcHelper()));
        kupcibelezkeSubtypeTable.setEditable(true);
        kupcibelezkeSubtypeTable.setHeight(100, Sizeable.Unit.PERCENTAGE);
        thirdRowFilterLayout.addComponent(kupcibelezkeSubtypeTable);
    }
    
    @Override
    public void updateNkupcibelezkeSubtypeTable(List<NkupcibelezkeSubtype> nkupcibelezkeSubtypeList) {
        // Throws NullPointerException unless addNkupcibelezkeSubtypeTable has already created the
        // table.
        kupcibelezkeSubtypeTable.getTcHelper().updateData(nkupcibelezkeSubtypeList);
    }
    
    @Override
    public OwnerNotesTablePresenter addOwnerNotesTable(ProxyData proxyData, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
        // A fresh bus keeps events from the results table between it and its own presenter, while
        // that presenter still gets this window's bus to post outward.
        EventBus localEventBus = new EventBus();
        ownerNotesTableViewImpl = new OwnerNotesTableViewImpl(localEventBus, getProxy());
        OwnerNotesTablePresenter ownerNotesTablePresenter = new OwnerNotesTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
                ownerNotesTableViewImpl, callerClass, kupciBelezkeFilterData);
        // Appended after everything already in the root layout, so when init ran first the table
        // sits below the search buttons.
        getLayout().addComponent(ownerNotesTableViewImpl.getLazyCustomTable());
        return ownerNotesTablePresenter;
    }
    
    @Override
    public void showResultsOnSearch() {
        //do nothing
    }

    /**
     * Replaces the subtype combo box's options with the given subtypes, keyed by Long ids; the
     * field must be a BasicComboBox or the cast fails.
     */
    @Override
    public void updateSubtypeField(List<NkupcibelezkeSubtype> subtypes) {
       ((BasicComboBox) kupciBelezkeFilterForm.getField("subtype")).updateBeanContainer(subtypes, NkupcibelezkeSubtype.class, Long.class);
    }

    @Override
    public void setOwnerFilterFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("ownerFilter").setVisible(visible);
    }

    @Override
    public void setKupciManagerFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("kupciManager").setVisible(visible);
    }

    @Override
    public void setKupciVrstaFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("kupciVrsta").setVisible(visible);
    }

    @Override
    public void setKupciNdrzavaFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("kupciNdrzava").setVisible(visible);
    }

    @Override
    public void setKupciKodaJezikaFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("kupciKodaJezika").setVisible(visible);
    }
    
    @Override
    public void setTypeFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("type").setVisible(visible);
    }
    
    /**
     * Unlike setTypeFieldVisible, this keeps the type field on screen and only blocks editing.
     */
    @Override
    public void setTypeFieldEnabled(boolean enabled) {
        kupciBelezkeFilterForm.getField("type").setEnabled(enabled);
    }
    
    @Override
    public void setSubtypeFieldVisible(boolean visible) {
        kupciBelezkeFilterForm.getField("subtype").setVisible(visible);
    }
    
    /**
     * Resets ten filter fields to null; the "veljavna" checkbox keeps its value.
     */
    @Override
    public void clearAllFormFields() {
        kupciBelezkeFilterForm.getField("dateFromFilter").setValue(null);
        kupciBelezkeFilterForm.getField("dateToFilter").setValue(null);
        kupciBelezkeFilterForm.getField("belezka").setValue(null);
        kupciBelezkeFilterForm.getField("type").setValue(null);
        kupciBelezkeFilterForm.getField("subtype").setValue(null);
        kupciBelezkeFilterForm.getField("ownerFilter").setValue(null);
        kupciBelezkeFilterForm.getField("kupciManager").setValue(null);
        kupciBelezkeFilterForm.getField("kupciVrsta").setValue(null);
        kupciBelezkeFilterForm.getField("kupciNdrzava").setValue(null);
        kupciBelezkeFilterForm.getField("kupciKodaJezika").setValue(null);
    }
    
    @Override
    public void setSearchButtonEnterKeyClickShortcut() {
        searchButtonsLayout.getSearchButton().addEnterShortcutListener();
    }

    @Override
    public void removeSearchButtonClickShortcut() {
        searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
    }

    public OwnerNotesTableViewImpl getOwnerNotesTableView() {
        return ownerNotesTableViewImpl;
    }
}
