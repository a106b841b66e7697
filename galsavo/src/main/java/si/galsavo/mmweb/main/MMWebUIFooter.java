package si.galsavo.mmweb.main;

import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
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

public class MMWebUIFooter extends Panel {

	private ProxyViewData proxyViewData;
	private ParamTestProd paramTestProd;

	private Label versionLabel;

	public MMWebUIFooter(ProxyViewData proxyViewData, MMEJBProxyLocal ejbProxy) {
		this.proxyViewData = proxyViewData;
		// The setting is read only here, so a later change takes effect only in a newly built
		// footer.
		this.paramTestProd = ParamTestProd.fromCode(ejbProxy.getSettings().getTestProd(true));
		initFooter();
	}

	private void initFooter() {
		setStyleName();
		setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Fixed height of 15 points, with width spanning the whole page.
		setHeight(15, Sizeable.Unit.POINTS);

		HorizontalLayout content = new HorizontalLayout();
		content.setSizeFull();

		addVersionData(content);
		addCompanyData(content);

		setContent(content);
	}
	
	private void setStyleName() {
		if(paramTestProd.isProduction()) {
			setStyleName("footer-production");
		} else {
			setStyleName("footer-test");
		}
	}

	private void addVersionData(HorizontalLayout content) {
		HorizontalLayout productVersionHL = new HorizontalLayout();
		productVersionHL.setSpacing(true);
		
		// HTML mode makes the leading entities render as spaces before the product name and the
		// EnvBean.version value.
		Label productLabel = new Label("&nbsp;&nbsp;&nbspMarinaMasterWeb " + EnvBean.version, ContentMode.HTML);
		StyleGenerator.getInstance().addStyle(productLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// The badge text is the translation of PRODUCTION_NS or TEST_NS, upper-cased.
		String version = paramTestProd.isProduction() ?
				proxyViewData.getTranslation("PRODUCTION_NS").toUpperCase() :
					proxyViewData.getTranslation("TEST_NS").toUpperCase();
		// Kept in a field so refreshLabels can change its text without rebuilding the layout.
		versionLabel = new Label(version);
		StyleGenerator.getInstance().addStyle(versionLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FOREGROUND_COLOR_WHITE);
		productVersionHL.addComponents(productLabel, versionLabel);
		
		content.addComponent(productVersionHL);
	}

	private void addCompanyData(HorizontalLayout content) {
		HorizontalLayout companyDataHorizontalLayout = new HorizontalLayout();
		companyDataHorizontalLayout.setSizeUndefined();
		
		// The year is formatted from the current date when the footer is built, so a session open
		// across New Year keeps showing the old year.
		Label copyRightYearLabel = new Label("\u00a9 " + new SimpleDateFormat("yyyy").format(new Date()));
		Label space = new Label("&nbsp", ContentMode.HTML);
		Label irmAddressLabel = new Label("Example Company Ltd, Sample Street 1, 0000 Sample Town");
		Label space3x = new Label("&nbsp;&nbsp;&nbsp", ContentMode.HTML);
		companyDataHorizontalLayout.addComponents(copyRightYearLabel,space, irmAddressLabel, space3x);

		content.addComponent(companyDataHorizontalLayout);
		// Only the company block is aligned right; the version block keeps the layout's default
		// alignment.
		content.setComponentAlignment(companyDataHorizontalLayout, Alignment.MIDDLE_RIGHT);
	}
	
	/**
	 * Repeats the badge expression from addVersionData with the current translations. The product
	 * label and company texts contain no translations, so they stay as built.
	 */
	public void refreshLabels() {
		String version = paramTestProd.isProduction() ?
				proxyViewData.getTranslation("PRODUCTION_NS").toUpperCase() :
					proxyViewData.getTranslation("TEST_NS").toUpperCase();
		versionLabel.setValue(version);
	}
}
