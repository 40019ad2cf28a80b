// Stand-in for spray's twirl.api, which no registry serves: it hands on to Play's twirl-api
// (package play.twirl.api) exactly the members that the two templates use.
package twirl

import scala.collection.JavaConverters._
import scala.language.implicitConversions

package object api {
  type BaseScalaTemplate[T <: play.twirl.api.Appendable[T], F <: Format[T]] = play.twirl.api.BaseScalaTemplate[T, F]
  type Format[T <: play.twirl.api.Appendable[T]] = play.twirl.api.Format[T]
  type Txt = play.twirl.api.Txt
  val TxtFormat = play.twirl.api.TxtFormat
  type Template2[A, B, Result] = play.twirl.api.Template2[A, B, Result]

  object TemplateMagic {
    def defining[T](t: T)(handler: T => Any): Any = play.twirl.api.TwirlFeatureImports.defining(t)(handler)

    /** Lets a template's for-loop run over a java.util.List. */
    implicit def javaCollectionToScala[T](x: java.lang.Iterable[T]): Iterable[T] = x.asScala
  }
}
