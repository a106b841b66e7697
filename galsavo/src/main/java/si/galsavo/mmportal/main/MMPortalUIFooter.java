package si.galsavo.mmportal.main;

import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;

import java.text.SimpleDateFormat;
import java.util.Date;

import si.galsavo.mm.ejb.EnvBean;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.enums.ParamTestProd;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class MMPortalUIFooter extends Panel {
	private ProxyViewData proxyViewData;
	/**
	 * Fixed for the footer's lifetime; refreshLabels relies on it rather than reading the settings
	 * again.
	 */
	private ParamTestProd paramTestProd;
	
	private Label versionLabel;
	
    public MMPortalUIFooter(ProxyViewData proxyViewData, MMEJBProxyLocal ejbProxy) {
        this.proxyViewData = proxyViewData;
        this.paramTestProd = ParamTestProd.fromCode(ejbProxy.getSettings().getTestProd(true));
        initFooter();
	}
    
    private void initFooter() {
		setStyleName();
		setWidth(100, Unit.PERCENTAGE);
		// 15 points tall; the parent's expand ratio gives the rest of the column to the content
		// panel.
		setHeight(15, Unit.POINTS);
		HorizontalLayout content = new HorizontalLayout();
		content.setSizeFull();
		addVersionData(content);
		addCompanyData(content);
		setContent(content);
	}
    
    private void setStyleName() {
    	if(paramTestProd.isProduction()) {
    		setStyleName("footer-production");
    	}else {
    		setStyleName("footer-test");
    	}
    }
    
    private void addVersionData(HorizontalLayout content) {
    	HorizontalLayout productVersionHL = new HorizontalLayout();
		productVersionHL.setSpacing(true);
		
		// HTML mode is needed for the &nbsp entities to render as spacing rather than literal
		// text.
		Label productLabel = new Label("&nbsp;&nbsp;&nbspMarinaMasterPortal " + EnvBean.version + "  ", ContentMode.HTML);
		StyleGenerator.getInstance().addStyle(productLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// The key "PRODUCTION_NS" or "TEST_NS" is translated in the current locale and
		// upper-cased. The label is kept in a field so refreshLabels can change its value later.
		String version = paramTestProd.isProduction() ? 
				proxyViewData.getTranslation("PRODUCTION_NS").toUpperCase() : proxyViewData.getTranslation("TEST_NS").toUpperCase();
		versionLabel = new Label(version);
		StyleGenerator.getInstance().addStyle(versionLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FOREGROUND_COLOR_WHITE);
		productVersionHL.addComponents(productLabel, versionLabel);
		
		content.addComponent(productVersionHL);
    }
    
    private void addCompanyData(HorizontalLayout content) {
		HorizontalLayout companyDataHorizontalLayout = new HorizontalLayout();
		companyDataHorizontalLayout.setSizeUndefined();
		// The year is formatted once, when the footer is built, from the server clock in its
		// default time zone.
		Label copyRightYearLabel = new Label("\u00A9 " + new SimpleDateFormat("yyyy").format(new Date()));
		Label space = new Label("&nbsp", ContentMode.HTML);
		Label irmAddressLabel = new Label("Acme Marine Ltd, 1 Harbour Road, 0000 Portville");
		Label space3x = new Label("&nbsp;&nbsp;&nbsp", ContentMode.HTML);
		
		companyDataHorizontalLayout.addComponents(copyRightYearLabel, space, irmAddressLabel, space3x);
		
		content.addComponent(companyDataHorizontalLayout);
		// The layout is full size, so MIDDLE_RIGHT puts this group at the right edge, opposite the
		// version group.
		content.setComponentAlignment(companyDataHorizontalLayout, Alignment.MIDDLE_RIGHT);
	}
    
    public void refreshLabels() {
    	String version = paramTestProd.isProduction() ? 
				proxyViewData.getTranslation("PRODUCTION_NS").toUpperCase(): proxyViewData.getTranslation("TEST_NS").toUpperCase();
    	versionLabel.setValue(version);
    }
}
