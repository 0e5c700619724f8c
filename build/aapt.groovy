// Build step (generate-sources): unpacks each AAR's classes onto the class path (test-scope AARs
// onto the test class path), then one aapt run makes R for the app and every AAR package, and
// the resource apk with the assets stored uncompressed. Robolectric reads that apk through
// test_config.properties.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def target = new File(project.build.directory)
def base = project.basedir
def resDirs = []
def packages = []

def write = { File out, byte[] data, long time ->
    if (out.exists() && out.lastModified() == time) return
    out.parentFile.mkdirs()
    out.bytes = data
    out.setLastModified(time)
}

project.artifacts.findAll { it.type == 'aar' }.each { aar ->
    def time = aar.file.lastModified()
    def into = new File(target, aar.scope == 'test' ? 'test-classes' : 'classes')
    def res = new File(target, "aar-res/${aar.artifactId}/res")
    def zip = new ZipFile(aar.file)
    zip.entries().findAll { !it.directory }.each { entry ->
        if (entry.name == 'classes.jar' || (entry.name.startsWith('libs/') && entry.name.endsWith('.jar'))) {
            def jar = new ZipInputStream(zip.getInputStream(entry))
            def inner
            while ((inner = jar.nextEntry) != null)
                if (!inner.directory) write(new File(into, inner.name), jar.readAllBytes(), time)
        } else if (entry.name.startsWith('res/') && aar.scope != 'test') {
            def data = zip.getInputStream(entry).bytes
            if (entry.name.startsWith('res/values'))
                data = new String(data, 'UTF-8').replaceAll(/<id name=/, '<item type="id" name=').getBytes('UTF-8')
            write(new File(res.parentFile, entry.name), data, time)
        } else if (entry.name == 'AndroidManifest.xml' && aar.scope != 'test') {
            packages << (zip.getInputStream(entry).text =~ /package="([^"]+)"/)[0][1]
        }
    }
    if (res.directory) resDirs << res
}

def gen = new File(target, 'r-gen')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-0', '',
           '-M', "$base/src/main/AndroidManifest.xml", '-I', project.properties['framework.res'],
           '-A', "$base/src/main/assets", '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
gen.mkdirs()
cmd += ['--extra-packages', packages.join(':'), '-J', gen.path, '-F', "$target/resources.ap_"]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed: $err")

def sources = new File(target, 'generated-sources/r')
gen.eachFileRecurse { file ->
    if (!file.file) return
    def out = new File(sources, file.path.substring(gen.path.length()))
    if (!out.exists() || out.text != file.text) { out.parentFile.mkdirs(); out.text = file.text }
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=kuma.lingocards.indonesian
"""
