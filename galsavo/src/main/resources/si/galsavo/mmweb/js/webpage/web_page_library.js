// The project's web page helpers: a page template (head, body class, body) shown in a same-origin frame, its forms'
// fields as one JSON object, and a loading veil shown while a submitted form is handled on the server.
var mmWebPage = {
	write: function(frame, head, bodyClass, body) {
		var doc = frame.contentDocument;
		doc.open();
		doc.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" + (head || "") + "</head><body"
			+ (bodyClass ? " class=\"" + String(bodyClass).replace(/"/g, "&quot;") + "\"" : "") + ">" + (body || "") + "</body></html>");
		doc.close();
		return doc;
	},
	// { name: value } of the form's named, enabled fields; checked boxes only, several values joined by ",".
	formData: function(form) {
		var data = {};
		Array.prototype.forEach.call(form.elements, function(f) {
			if (!f.name || f.disabled || /^(submit|button|reset|file)$/i.test(f.type)) { return; }
			if (/^(checkbox|radio)$/i.test(f.type) && !f.checked) { return; }
			var values = f.tagName === "SELECT" && f.multiple
				? Array.prototype.filter.call(f.options, function(o) { return o.selected; }).map(function(o) { return o.value; })
				: [f.value];
			data[f.name] = data[f.name] !== undefined ? data[f.name] + "," + values.join(",") : values.join(",");
		});
		return data;
	},
	showLoading: function(doc) {
		if (doc.getElementById("mm-loading")) { return; }
		var veil = doc.createElement("div");
		veil.id = "mm-loading";
		veil.style.cssText = "position:fixed;left:0;top:0;right:0;bottom:0;background:rgba(255,255,255,0.6);z-index:100000;"
			+ "display:flex;align-items:center;justify-content:center;font:16px sans-serif;cursor:wait;";
		veil.textContent = "\u2026";
		doc.body.appendChild(veil);
	},
	hideLoading: function(doc) {
		var veil = doc && doc.getElementById("mm-loading");
		if (veil) { veil.parentNode.removeChild(veil); }
	}
};
