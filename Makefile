FW = /usr/share/android-framework-res/framework-res.apk
CP = target/classes:/usr/share/java/junit4.jar
R = src/main/java/com/galdaro/driver/R.java

test: target/resources.ap_
	javac -d target/classes -cp $(CP) $(shell find src -name '*.java')
	java -cp $(CP) org.junit.runner.JUnitCore com.galdaro.driver.AppTest

# R.java is the one home of the ids: aapt takes them from it as public declarations.
target/resources.ap_: $(R) src/main/AndroidManifest.xml $(shell find src/main/res)
	mkdir -p target/ids/values
	awk 'BEGIN { print "<resources>" } /class/ { t = $$5 } / int / { n = $$4; sub(";", "", $$6); \
	  if (t == "style") gsub("_", ".", n); print "<public type=\"" t "\" name=\"" n "\" id=\"" $$6 "\"/>" } \
	  END { print "</resources>" }' $(R) > target/ids/values/public.xml
	aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/ids -S src/main/res -I $(FW) -F $@
