// Connector of si.galsavo.mmweb.js.webpage.WebPageComponentJS: shows the page and hands its form submits to the
// server as submitForm(form id, fields as JSON).
window.si_galsavo_mmweb_js_webpage_WebPageComponentJS = function() {
	var self = this, element = this.getElement(), frame = null;

	this.initWebPage = function(headContent, bodyClassAttribute, bodyContent) {
		element.innerHTML = "";
		frame = document.createElement("iframe");
		frame.style.cssText = "width:100%;height:100%;border:0;display:block;";
		element.appendChild(frame);
		var doc = mmWebPage.write(frame, headContent, bodyClassAttribute, bodyContent);
		doc.addEventListener("submit", function(e) {
			var form = e.target;
			e.preventDefault();
			mmWebPage.showLoading(doc);
			self.submitForm(form.id || form.getAttribute("name") || "", JSON.stringify(mmWebPage.formData(form)));
		}, true);
	};
	this.hideLoadingIndicator = function() { mmWebPage.hideLoading(frame && frame.contentDocument); };
};
