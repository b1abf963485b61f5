package app.core

// Reads the next element depending on the peeked token; objects are read through the recursive scope
suspend fun readElementCoroutine(
    reader: JsonTreeReader,
    scope: JRUTFVBgiaXHnXX2<Unit, SOcX9ylJwBv89kpDsbTvg48D66vDe>,
): SOcX9ylJwBv89kpDsbTvg48D66vDe {
    // Any token other than the four listed ends in the reader's failure call with an
    // unexpected-token message.
    return when (reader.jAtptGc3KfYpxf3p.eR6Oof4dB4g0K2y3oW()) {
        1.toByte() -> reader.lB9xd4wdPRpNGiFDopRt(true)
        0.toByte() -> reader.lB9xd4wdPRpNGiFDopRt(false)
        6.toByte() -> reader.jAtptGc3KfYpxf3p(scope)
        8.toByte() -> reader.B7OTo4S3u5W9fSpseYZ0Gek()
        else -> reader.jAtptGc3KfYpxf3p.bUcpRvbpAxJLD("Can't begin reading element, unexpected token")
   }
}
